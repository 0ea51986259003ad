/*
 * A response payload whose "data" key holds one Conversation alongside the fields inherited from
 * GenericOCS. It has no Lombok annotations, so the mappers reach the field directly within the
 * package.
 */
package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.generic.GenericOCS;

@JsonObject
public class AddParticipantOCS extends GenericOCS {
    @JsonField(name = "data")
    Conversation data;
}
