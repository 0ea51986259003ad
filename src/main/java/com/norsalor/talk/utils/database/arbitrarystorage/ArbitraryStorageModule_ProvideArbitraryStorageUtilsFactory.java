/*
 * Dagger factory for the ArbitraryStorageUtils binding. get takes the data store from its
 * provider, calls the module's method and rejects a null result.
 */
package com.norsalor.talk.utils.database.arbitrarystorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import javax.inject.Provider;

public final class ArbitraryStorageModule_ProvideArbitraryStorageUtilsFactory implements Factory<ArbitraryStorageUtils> {
  private final ArbitraryStorageModule module;

  private final Provider<ReactiveEntityStore<Persistable>> dataStoreProvider;

  public ArbitraryStorageModule_ProvideArbitraryStorageUtilsFactory(ArbitraryStorageModule module,
      Provider<ReactiveEntityStore<Persistable>> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ArbitraryStorageUtils get() {
    // The provider is asked on every get, so each call builds a new ArbitraryStorageUtils and none
    // is cached here.
    return provideArbitraryStorageUtils(module, dataStoreProvider.get());
  }

  /**
   * create only wraps the constructor.
   */
  public static ArbitraryStorageModule_ProvideArbitraryStorageUtilsFactory create(ArbitraryStorageModule module,
      Provider<ReactiveEntityStore<Persistable>> dataStoreProvider) {
    return new ArbitraryStorageModule_ProvideArbitraryStorageUtilsFactory(module, dataStoreProvider);
  }

  public static ArbitraryStorageUtils provideArbitraryStorageUtils(ArbitraryStorageModule instance,
      ReactiveEntityStore<Persistable> dataStore) {
    // A @Provides method that is not marked @Nullable must not return null. If it does,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideArbitraryStorageUtils(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
