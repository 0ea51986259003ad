/*
 * Response envelope that adds one parsed notification to the fields inherited from GenericOCS;
 * equality ignores the inherited fields.
 */
package com.norsalor.talk.models.json.notifications;

import com.norsalor.talk.models.json.generic.GenericOCS;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@Parcel
@EqualsAndHashCode(callSuper = false)
public class NotificationOCS extends GenericOCS {

    Notification notification;
}
