/*
 * Gson envelope of a task-details answer: a status code, a message and the response_data list of
 * ResponseDatum from this package. Only getters are offered, so the object is read-only once
 * parsed.
 */
package com.elnonex.blink.models.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the GetTasks?taskId= and CloseTask answers. response_data is a list (or absent).
 */
public class TaskDetailsResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Starts as null. Gson leaves it null when the key is absent, so callers must null-check
     * getResponseData() before iterating it.
     */
    @SerializedName("response_data")
    @Expose
    private List<ResponseDatum> responseData = null;



    private final static long serialVersionUID = -9174287366948936308L;

    /**
     * This is a boxed Integer that is null when status_code is absent, so comparing it with == to
     * an int literal would throw a NullPointerException.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseDatum> getResponseData() {
        return responseData;
    }

}
