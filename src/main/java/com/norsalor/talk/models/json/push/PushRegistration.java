/*
 * Plain holder for a push registration's three strings, with Lombok accessors.
 */
package com.norsalor.talk.models.json.push;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class PushRegistration {
    String publicKey;

    String deviceIdentifier;

    String signature;
}
