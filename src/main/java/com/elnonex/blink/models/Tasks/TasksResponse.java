/*
 * Gson envelope of the all-tasks answer, holding a status code, a message and a list of
 * ResponseDatum from this package.
 */
package com.elnonex.blink.models.Tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the GetTasks answer (all tasks). response_data is a list.
 */
public class TasksResponse implements Serializable
{

    /**
     * A boxed Integer that is null if status_code is missing. Check it for null before unboxing or
     * comparing it with ==.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null until Gson finds the response_data key, so an answer without the key yields null rather
     * than an empty list.
     */
    @SerializedName("response_data")
    @Expose
    private List<ResponseDatum> responseData = null;



    private final static long serialVersionUID = -7908305574789156559L;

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
