/*
 * The outer notifications response, holding just the "ocs" payload. Lombok generates accessors,
 * equals and hashCode over that one field.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class NotificationsOverall {
    @JsonField(name = "ocs")
    NotificationsOCS ocs;
}
