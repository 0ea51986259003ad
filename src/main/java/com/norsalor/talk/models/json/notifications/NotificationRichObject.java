/*
 * Holds a rich object's label, type and name strings.
 */
package com.norsalor.talk.models.json.notifications;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class NotificationRichObject {
    String label;
    String type;
    String name;
}
