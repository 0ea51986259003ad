/*
 * Builds the requery reactive entity store by passing a SqlCipherDatabaseSource from an injected
 * provider to DatabaseModule.provideDataStore. get() resolves the source first and then delegates
 * to the static provideDataStore. That method rejects a null result with a NullPointerException.
 */
package com.norsalor.talk.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.requery.Persistable;
import io.requery.android.sqlcipher.SqlCipherDatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDataStoreFactory implements Factory<ReactiveEntityStore<Persistable>> {
  private final DatabaseModule module;

  /**
   * This provider is queried on every get(), so the store is built over whatever source it yields
   * at that moment.
   */
  private final Provider<SqlCipherDatabaseSource> sqlCipherDatabaseSourceProvider;

  public DatabaseModule_ProvideDataStoreFactory(DatabaseModule module,
      Provider<SqlCipherDatabaseSource> sqlCipherDatabaseSourceProvider) {
    this.module = module;
    this.sqlCipherDatabaseSourceProvider = sqlCipherDatabaseSourceProvider;
  }

  @Override
  public ReactiveEntityStore<Persistable> get() {
    return provideDataStore(module, sqlCipherDatabaseSourceProvider.get());
  }

  public static DatabaseModule_ProvideDataStoreFactory create(DatabaseModule module,
      Provider<SqlCipherDatabaseSource> sqlCipherDatabaseSourceProvider) {
    return new DatabaseModule_ProvideDataStoreFactory(module, sqlCipherDatabaseSourceProvider);
  }

  /**
   * Static entry point that needs no factory instance and takes a source that is already resolved.
   */
  public static ReactiveEntityStore<Persistable> provideDataStore(DatabaseModule instance,
      SqlCipherDatabaseSource sqlCipherDatabaseSource) {
    return Preconditions.checkNotNull(instance.provideDataStore(sqlCipherDatabaseSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
