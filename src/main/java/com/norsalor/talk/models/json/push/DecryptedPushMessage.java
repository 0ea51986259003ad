/*
 * Holds a decoded push notification; the JSON mapper fills seven of its fields, the Parcel wrapper
 * carries all ten, and Lombok adds accessors.
 */
package com.norsalor.talk.models.json.push;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class DecryptedPushMessage {
    public String app;
    public String type;
    public String subject;
    public String id;
    public long notificationId;
    public boolean delete;
    public boolean deleteAll;
    public NotificationUser notificationUser;
    public String text;
    public long timestamp;
}
