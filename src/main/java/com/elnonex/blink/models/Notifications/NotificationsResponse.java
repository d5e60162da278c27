/*
 * Gson fills the status, the message and the holder of the notification list from the answer, and
 * absent keys stay null.
 */
package com.elnonex.blink.models.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the GetNotifications answer. status_code is boxed: callers compare it with equals(200).
 */
public class NotificationsResponse implements Serializable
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



    private final static long serialVersionUID = 774678826663027296L;

    /**
     * Integer.valueOf(200).equals(getStatusCode()) returns false rather than throwing when
     * status_code was missing.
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
