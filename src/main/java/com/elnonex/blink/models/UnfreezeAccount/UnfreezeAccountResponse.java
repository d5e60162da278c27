package com.elnonex.blink.models.UnfreezeAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the ActivateAccount answer: status_code 200 means success; any other code comes with a message to show.
 */
public class UnfreezeAccountResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;



    private final static long serialVersionUID = 4590918294016240934L;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

}
