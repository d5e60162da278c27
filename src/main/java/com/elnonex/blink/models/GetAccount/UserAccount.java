/*
 * Carries one user's profile fields as Gson decodes them. Each field is boxed or a String, so a
 * key absent from the answer leaves null rather than 0 or false.
 */
package com.elnonex.blink.models.GetAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user the GetAccount answer is about. middle_name is null when there is none; profile_pic is "" when there is none.
 */
public class UserAccount implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * Concatenating a null middle name inserts the text "null", so building a full name must skip
     * it.
     */
    @SerializedName("middle_name")
    @Expose
    private String middleName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("gender")
    @Expose
    private Integer gender;

    /**
     * An empty string, not null, marks a missing picture, so test isEmpty before loading it.
     */
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    /**
     * if (getIsSelfRegistered()) throws NullPointerException when the key is missing, but
     * Boolean.TRUE.equals(getIsSelfRegistered()) returns false.
     */
    @SerializedName("is_self_registered")
    @Expose
    private Boolean isSelfRegistered;



    private final static long serialVersionUID = 3889521338961411446L;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getGender() {
        return gender;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Boolean getIsSelfRegistered() {
        return isSelfRegistered;
    }

}
