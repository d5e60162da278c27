package com.elnonex.blink.models.MarkAsRead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the MarkNotificationAsRead answer: status_code 200 means success; any other code comes with a message to show.
 */
public class MarkAsReadResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;



    private final static long serialVersionUID = -1566622676683807415L;

    public Integer getStatusCode() {
        return statusCode;
    }

}
