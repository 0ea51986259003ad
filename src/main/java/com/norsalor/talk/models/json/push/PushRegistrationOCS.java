/*
 * Extends GenericOCS with a data field holding one push registration.
 */
package com.norsalor.talk.models.json.push;

import com.norsalor.talk.models.json.generic.GenericOCS;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class PushRegistrationOCS extends GenericOCS {
    PushRegistration data;
}
