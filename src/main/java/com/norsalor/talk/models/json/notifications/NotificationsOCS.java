/*
 * A response payload that adds a list of notifications, read from the JSON key "data", to the
 * fields inherited from GenericOCS. Lombok equality and hashing ignore those inherited fields.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.parceler.Parcel;

@Data
@Parcel
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class NotificationsOCS extends GenericOCS {
    @JsonField(name = "data")
    List<Notification> notificationsList;
}
