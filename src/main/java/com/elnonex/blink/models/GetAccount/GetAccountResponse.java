/*
 * Gson fills these fields from status_code, message and response_data, and a key missing from the
 * answer leaves its field null. The ResponseData here is this package's own class, not the
 * like-named payload of another endpoint.
 */
package com.elnonex.blink.models.GetAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the GetAccount answer. response_data holds the user account and its blink accounts.
 */
public class GetAccountResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;



    private final static long serialVersionUID = 9077926645179537627L;

    /**
     * Boxed, so compare with equals or check for null before unboxing.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

}
