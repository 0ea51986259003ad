/*
 * Wraps one PushRegistrationOCS under the JSON key "ocs"; Lombok supplies accessors, equals and
 * hashCode, and @Parcel enables parcelling.
 */
package com.norsalor.talk.models.json.push;

import com.bluelinelabs.logansquare.annotation.JsonField;

import org.parceler.Parcel;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Parcel
public class PushRegistrationOverall {
    @JsonField
    PushRegistrationOCS ocs;
}
