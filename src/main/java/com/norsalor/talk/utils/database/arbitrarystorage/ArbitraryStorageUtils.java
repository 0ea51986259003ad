/*
 * Stores and reads per-account string values in the requery database, where a row is identified by
 * account id, key and object together. Storing reuses the row for the same triple or inserts a new
 * one, and all of one account's rows can be deleted in one query.
 */
package com.norsalor.talk.utils.database.arbitrarystorage;

import com.norsalor.talk.models.database.ArbitraryStorage;
import com.norsalor.talk.models.database.ArbitraryStorageEntity;

import io.reactivex.Completable;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Per-account values kept on the device, each under an object (a conversation token) and a key.
 */
public class ArbitraryStorageUtils {
    private final ReactiveEntityStore<Persistable> dataStore;

    public ArbitraryStorageUtils(ReactiveEntityStore<Persistable> dataStore) {
        this.dataStore = dataStore;
    }

    public void storeStorageSetting(long accountIdentifier, String key, String value, String object) {
        // Looking up first makes a store for an existing triple update its value instead of adding
        // a second row.
        ArbitraryStorageEntity entity = (ArbitraryStorageEntity) getStorageSetting(accountIdentifier, key, object);
        if (entity == null) {
            entity = new ArbitraryStorageEntity();
            entity.setAccountIdentifier(accountIdentifier);
            entity.setKey(key);
            entity.setObject(object);
        }
        entity.setValue(value);
        // blockingGet waits for the write on the calling thread.
        dataStore.upsert(entity).blockingGet();
    }

    public ArbitraryStorage getStorageSetting(long accountIdentifier, String key, String object) {
        // All three fields must match. firstOrNull gives null when nothing matches and ignores any
        // rows after the first.
        return dataStore.select(ArbitraryStorage.class)
            .where(ArbitraryStorageEntity.ACCOUNT_IDENTIFIER.eq(accountIdentifier)
                .and(ArbitraryStorageEntity.KEY.eq(key))
                .and(ArbitraryStorageEntity.OBJECT.eq(object)))
            .get().firstOrNull();
    }

    public Completable deleteAllEntriesForAccountIdentifier(long accountIdentifier) {
        // Nothing is deleted until the Completable is subscribed. The deleted-row count from
        // single is discarded.
        return dataStore.delete(ArbitraryStorage.class)
            .where(ArbitraryStorageEntity.ACCOUNT_IDENTIFIER.eq(accountIdentifier)).get().single().ignoreElement();
    }
}
