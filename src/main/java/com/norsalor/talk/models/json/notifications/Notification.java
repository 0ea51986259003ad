package com.norsalor.talk.models.json.notifications;

import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

import lombok.Data;

/**
 * A notification of the server's notification list; the rich parameters fill the {name}
 * placeholders of the rich subject and message.
 */
@Parcel
@Data
public class Notification {
    public int notificationId;
    public String app;
    public String user;
    public String datetime;
    public String objectType;
    public String objectId;
    public String subject;
    public String subjectRich;
    public HashMap<String, NotificationRichObject> subjectRichParameters;
    public String message;
    public String messageRich;
    public HashMap<String, NotificationRichObject> messageRichParameters;
    public String link;
    public List<NotificationAction> actions;
}
