package com.elnonex.blink.models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of a successful Login: the user id, the token that Api sends as "Authorization: Bearer", the full name and whether the PIN must be changed first.
 */
public class ResponseData implements Serializable
{

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("first_login")
    @Expose
    private Boolean firstLogin;



    private final static long serialVersionUID = 6545169856862121314L;

    public Integer getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getFirstLogin() {
        return firstLogin;
    }

}
