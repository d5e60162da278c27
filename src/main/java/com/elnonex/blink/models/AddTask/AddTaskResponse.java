package com.elnonex.blink.models.AddTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the AddTask answer: status_code 200 means success; any other code comes with a message to show.
 */
public class AddTaskResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;



    private final static long serialVersionUID = -8907186339906318643L;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

}
