package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.conversations.RoomsOCS;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Wrapper whose "ocs" payload is mapped with RoomsOCS.
 */
@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class AddParticipantOverall {
    @JsonField(name = "ocs")
    RoomsOCS ocs;
}
