/*
 * Holds one notification as six strings: message text, time, sender name, status, message id and
 * image URL. NotificationsAdapter shows the message, time and sender, and uses the image URL for
 * the avatar; Status and the message id are not read by it.
 */
package com.elnonex.blink.Adapter;

public class Notifications {
    public Notifications(String notificationMessage,
                         String notificationMessageTime,
                         String senderName,
                         String status,
                         String notificationMessageID,
                         String notificationMessageImage) {
        NotificationMessage = notificationMessage;
        NotificationMessageTime = notificationMessageTime;
        SenderName = senderName;
        Status = status;
        NotificationMessageID = notificationMessageID;
        NotificationMessageImage = notificationMessageImage;
    }

    public String NotificationMessageImage;
    public String NotificationMessageID;
    public String Status;
    public String NotificationMessage;
    public String NotificationMessageTime;
    public String SenderName;


}
