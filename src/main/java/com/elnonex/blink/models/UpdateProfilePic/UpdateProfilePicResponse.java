package com.elnonex.blink.models.UpdateProfilePic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the UpdateProfilePic answer: status_code 200 means success; any other code comes with a message to show.
 */
public class UpdateProfilePicResponse implements Serializable
{

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;



    private final static long serialVersionUID = 3017375220482498139L;

    public Integer getStatusCode() {
        return statusCode;
    }

}
