/*
 * Holds one Conversation under "data" plus the GenericOCS state. Because callSuper is false,
 * equals and hashCode compare only data and ignore inherited fields.
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.generic.GenericOCS;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@JsonObject
public class RoomOCS extends GenericOCS {

    @JsonField(name = "data")
    public Conversation data;
}
