/*
 * Wraps one ContactsByNumberOCS under the JSON key "ocs", with Lombok accessors and Parceler
 * support.
 */
package com.norsalor.talk.models.json.search;

import com.bluelinelabs.logansquare.annotation.JsonField;

import org.parceler.Parcel;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Parcel
public class ContactsByNumberOverall {
    public @JsonField ContactsByNumberOCS ocs;
}
