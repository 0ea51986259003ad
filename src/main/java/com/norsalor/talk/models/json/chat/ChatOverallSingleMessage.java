/*
 * Model whose single "ocs" key holds a ChatOCSSingleMessage; Lombok supplies accessors, equals,
 * hashCode and toString.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
@JsonObject
public class ChatOverallSingleMessage {

    @JsonField(name = "ocs")
    public ChatOCSSingleMessage ocs;
}
