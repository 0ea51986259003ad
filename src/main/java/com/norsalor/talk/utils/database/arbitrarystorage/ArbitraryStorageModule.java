/*
 * Dagger module that builds a new ArbitraryStorageUtils on the shared requery data store each time
 * the binding is requested, since it has no scope.
 */
package com.norsalor.talk.utils.database.arbitrarystorage;

import dagger.Module;
import dagger.Provides;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

@Module
public class ArbitraryStorageModule {
    @Provides
    public ArbitraryStorageUtils provideArbitraryStorageUtils(ReactiveEntityStore<Persistable> dataStore) {
        return new ArbitraryStorageUtils(dataStore);
    }
}
