package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Wrapper whose "ocs" payload is mapped with AddParticipantOCS, whose "data" is one conversation.
 */
@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class AddParticipantOverall {
    @JsonField(name = "ocs")
    AddParticipantOCS ocs;
}
