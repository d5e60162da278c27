package com.elnonex.blink.models.Charges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the GetTransactionCharge answer. Callers read response_data without a status check.
 */
public class ChargesResponse implements Serializable
{

    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;



    private final static long serialVersionUID = -602874923842806510L;

    public ResponseData getResponseData() {
        return responseData;
    }

}
