package com.elnonex.blink.models.FreezeAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the FreezeAccount answer: status_code 200 means success; any other code comes with a message to show.
 */
public class FreezeAccountResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;



    private final static long serialVersionUID = -8302193421795284035L;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

}
