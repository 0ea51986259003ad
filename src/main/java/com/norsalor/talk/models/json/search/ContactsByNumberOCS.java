/*
 * Extends GenericOCS with a String-to-String map read from the JSON key "data", starting as an
 * empty HashMap. equals and hashCode ignore inherited fields and compare only this map.
 */
package com.norsalor.talk.models.json.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@Parcel
public class ContactsByNumberOCS extends GenericOCS {
    @JsonField(name = "data")
    public Map<String, String> map = new HashMap<>();
}
