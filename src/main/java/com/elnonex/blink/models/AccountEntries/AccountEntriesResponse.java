/*
 * Gson fills the three fields from the matching JSON keys, and a key the answer lacks leaves its
 * field null. Check statusCode for null before unboxing it. Entries are reached through
 * getResponseData, which may itself be null.
 */
package com.elnonex.blink.models.AccountEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the GetAccountEntries answer.
 */
public class AccountEntriesResponse implements Serializable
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



    private final static long serialVersionUID = 631200871636111610L;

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
