/*
 * Plain holder of a ringtone's URI and name, parcelable through Parceler.
 */
package com.norsalor.talk.models;

import android.net.Uri;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class RingtoneSettings {
    public Uri ringtoneUri;
    public String ringtoneName;
}
