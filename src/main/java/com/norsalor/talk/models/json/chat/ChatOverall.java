/*
 * Top-level chat response holding the ocs envelope, mapped to JSON and parcels by its mapper and
 * wrapper classes.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Parcel
@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
public class ChatOverall {
    @JsonField
    public ChatOCS ocs;
}
