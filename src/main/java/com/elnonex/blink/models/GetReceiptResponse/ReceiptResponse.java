/*
 * Decodes a GetReceipt envelope that has only a status and a payload. With no message field, Gson
 * drops any message key in the answer.
 */
package com.elnonex.blink.models.GetReceiptResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the GetReceipt answer. Here status_code 0 means success; response_data may be null.
 */
public class ReceiptResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;



    private final static long serialVersionUID = 5259434907509393874L;

    /**
     * Test with equals(0) or a null check, since a missing status_code leaves null.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

}
