/*
 * Plain holder of a notification user's type, id and name, in package-private fields.
 */
package com.norsalor.talk.models.json.push;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class NotificationUser {
    String type;
    String id;
    String name;
}
