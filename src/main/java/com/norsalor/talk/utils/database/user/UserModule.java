/*
 * Dagger module that supplies a new UserUtils on the shared requery data store for each request of
 * the binding.
 */
package com.norsalor.talk.utils.database.user;

import dagger.Module;
import dagger.Provides;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

@Module
public class UserModule {
    @Provides
    public UserUtils provideUserUtils(ReactiveEntityStore<Persistable> dataStore) {
        return new UserUtils(dataStore);
    }
}
