/*
 * Gson envelope of the transactions answer. Unlike the task envelopes, response_data here is a
 * single ResponseData object, and the list sits one level deeper. Reach it through
 * getResponseData().getTransactions().
 */
package com.elnonex.blink.models.TransactionEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the GetTransactions answer.
 */
public class TransactionEntriesResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null if response_data is absent, so check it before calling getTransactions().
     */
    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;



    private final static long serialVersionUID = 3052300788000325047L;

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
