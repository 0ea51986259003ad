/*
 * Holds a single chat message in data, alongside the response envelope inherited from GenericOCS.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.generic.GenericOCS;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Parcel
@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
public class ChatOCSSingleMessage extends GenericOCS {
    @JsonField
    public ChatMessage data;
}
