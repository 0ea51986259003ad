/*
 * Supplies AppPreferences by passing an Android Context from an injected provider to
 * DatabaseModule.providePreferences. It throws a NullPointerException if that method returns null.
 */
package com.norsalor.talk.dagger.modules;

import android.content.Context;

import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePreferencesFactory implements Factory<AppPreferences> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidePreferencesFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // The Context is fetched on each call, not at construction, so creating the factory never
    // touches the Context provider.
    return providePreferences(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidePreferencesFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidePreferencesFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly instead of going through a provider.
   */
  public static AppPreferences providePreferences(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
