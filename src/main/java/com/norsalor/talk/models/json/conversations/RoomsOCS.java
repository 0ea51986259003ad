/*
 * Holds a list of Conversation under "data". Because callSuper is false, equals and hashCode
 * ignore inherited state, so two instances that differ only in meta compare equal.
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Parcel
@JsonObject
public class RoomsOCS extends GenericOCS {

    @JsonField(name = "data")
    public List<Conversation> data;
}
