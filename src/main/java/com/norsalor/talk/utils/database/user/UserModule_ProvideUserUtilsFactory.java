/*
 * Dagger factory for the UserUtils binding. Each get pulls the data store from its provider,
 * passes it to the module's method and throws if that method returns null.
 */
package com.norsalor.talk.utils.database.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import javax.inject.Provider;

public final class UserModule_ProvideUserUtilsFactory implements Factory<UserUtils> {
  private final UserModule module;

  private final Provider<ReactiveEntityStore<Persistable>> dataStoreProvider;

  public UserModule_ProvideUserUtilsFactory(UserModule module,
      Provider<ReactiveEntityStore<Persistable>> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserUtils get() {
    // The provider is asked on every get, so no UserUtils instance is cached here.
    return provideUserUtils(module, dataStoreProvider.get());
  }

  public static UserModule_ProvideUserUtilsFactory create(UserModule module,
      Provider<ReactiveEntityStore<Persistable>> dataStoreProvider) {
    return new UserModule_ProvideUserUtilsFactory(module, dataStoreProvider);
  }

  public static UserUtils provideUserUtils(UserModule instance,
      ReactiveEntityStore<Persistable> dataStore) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserUtils(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
