package com.elnonex.blink.models.NewPaymeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the payment service to the payment push (function CustomerPayBillOnlinePush).
 */
public class NewPaymeResponse implements Serializable
{

    @SerializedName("success")
    @Expose
    private Boolean success;



    private final static long serialVersionUID = -1628680024061062390L;

    public Boolean getSuccess() {
        return success;
    }

}
