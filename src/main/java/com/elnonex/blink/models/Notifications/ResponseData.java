/*
 * Wraps the notification list, which stays null rather than empty when its key is missing.
 */
package com.elnonex.blink.models.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the GetNotifications answer.
 */
public class ResponseData implements Serializable
{

    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications = null;



    private final static long serialVersionUID = -4843450691681147260L;

    /**
     * Returns the field itself, not a copy, so changes to the list are seen by every holder of
     * this object.
     */
    public List<Notification> getNotifications() {
        return notifications;
    }

}
