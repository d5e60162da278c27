/*
 * One notification as Gson decodes it. A field stays null when its key is missing.
 */
package com.elnonex.blink.models.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification. status "Active" means unread; date is "yyyy-MM-ddTHH:mm:ss".
 */
public class Notification implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * "Active".equals(status) tests for unread and still returns false, without throwing, when
     * status is null.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("blinker")
    @Expose
    private String blinker;

    @SerializedName("blinker_image")
    @Expose
    private String blinkerImage;

    /**
     * Unlike Transaction's date, this value has a literal T between date and time, so a parser
     * pattern needs it quoted: "yyyy-MM-dd'T'HH:mm:ss".
     */
    @SerializedName("date")
    @Expose
    private String date;



    private final static long serialVersionUID = -2593840482869305339L;

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getBlinker() {
        return blinker;
    }

    public String getBlinkerImage() {
        return blinkerImage;
    }

    public String getDate() {
        return date;
    }

}
