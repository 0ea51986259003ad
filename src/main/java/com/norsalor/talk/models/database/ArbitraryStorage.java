package com.norsalor.talk.models.database;

import android.os.Parcelable;

import java.io.Serializable;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Persistable;

/**
 * A value that an account keeps on the device under a key, within an object (a conversation).
 */
@Entity
public interface ArbitraryStorage extends Parcelable, Persistable, Serializable {
    @Key
    @Generated
    long getId();

    long getAccountIdentifier();

    String getKey();

    String getObject();

    String getValue();
}
