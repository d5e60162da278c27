/*
 * Gson maps status_code, message and response_data onto these fields, and missing keys leave them
 * null. The payload is this package's own ResponseData, a different class from the like-named
 * payloads in other model packages.
 */
package com.elnonex.blink.models.DepositEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the InitiateDepositTransaction answer.
 */
public class DepositEntriesResponse implements Serializable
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



    private final static long serialVersionUID = -6307956687872664034L;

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
