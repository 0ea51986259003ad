/*
 * Holds a list of chat messages in data, with the rest of the response envelope inherited from
 * GenericOCS.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Parcel
@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
public class ChatOCS extends GenericOCS {
    @JsonField
    public List<ChatMessage> data;
}
