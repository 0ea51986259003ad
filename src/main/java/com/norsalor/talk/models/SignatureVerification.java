/*
 * Holds a user entity and a flag for whether a signature is valid, and is parcelable through
 * Parceler.
 */
package com.norsalor.talk.models;

import com.norsalor.talk.models.database.UserEntity;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class SignatureVerification {
    public boolean signatureValid;
    public UserEntity userEntity;
}
