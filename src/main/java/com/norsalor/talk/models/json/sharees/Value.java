/*
 * Model with one shareWith string, carried by the JSON and Parcel mappers.
 */
package com.norsalor.talk.models.json.sharees;

import org.parceler.Parcel;

import lombok.Data;

@SuppressWarnings("WeakerAccess") // parcelable
@Parcel
@Data
public class Value {
    String shareWith;
}
