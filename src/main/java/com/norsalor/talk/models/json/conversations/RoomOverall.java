/*
 * Top-level model holding a RoomOCS under the JSON key "ocs".
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class RoomOverall {

    @JsonField(name = "ocs")
    public RoomOCS ocs;

}
