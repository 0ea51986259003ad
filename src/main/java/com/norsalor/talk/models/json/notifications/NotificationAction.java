/*
 * Holds one notification action's label, link, type and primary flag.
 */
package com.norsalor.talk.models.json.notifications;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class NotificationAction {
    String label;
    String link;
    String type;
    boolean primary;
}
