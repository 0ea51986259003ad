/*
 * Supplies the SqlCipherDatabaseSource that the data store factory consumes, built by
 * DatabaseModule.provideSqlCipherDatabaseSource from a Context taken from an injected provider. A
 * null from the module method becomes a NullPointerException with a fixed message.
 */
package com.norsalor.talk.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.requery.android.sqlcipher.SqlCipherDatabaseSource;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSqlCipherDatabaseSourceFactory implements Factory<SqlCipherDatabaseSource> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideSqlCipherDatabaseSourceFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlCipherDatabaseSource get() {
    // Resolves the Context first, then delegates. An exception from either step reaches the caller
    // of get().
    return provideSqlCipherDatabaseSource(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideSqlCipherDatabaseSourceFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideSqlCipherDatabaseSourceFactory(module, contextProvider);
  }

  public static SqlCipherDatabaseSource provideSqlCipherDatabaseSource(DatabaseModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSqlCipherDatabaseSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
