/*
 * Produces the MagicKeyManager from RestModule.provideKeyManager, using AppPreferences and
 * UserUtils fetched from injected providers at call time.
 * RestModule_ProvideSslSocketFactoryCompatFactory takes this key manager as input, so it sits one
 * step before the HTTP client in the chain.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.ssl.MagicKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideKeyManagerFactory implements Factory<MagicKeyManager> {
  private final RestModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public RestModule_ProvideKeyManagerFactory(RestModule module,
      Provider<AppPreferences> appPreferencesProvider, Provider<UserUtils> userUtilsProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  @Override
  public MagicKeyManager get() {
    // Preferences are resolved before UserUtils, and an exception from either provider leaves the
    // module method uncalled.
    return provideKeyManager(module, appPreferencesProvider.get(), userUtilsProvider.get());
  }

  public static RestModule_ProvideKeyManagerFactory create(RestModule module,
      Provider<AppPreferences> appPreferencesProvider, Provider<UserUtils> userUtilsProvider) {
    return new RestModule_ProvideKeyManagerFactory(module, appPreferencesProvider, userUtilsProvider);
  }

  /**
   * A null key manager is rejected here with a NullPointerException and never reaches the socket
   * factory.
   */
  public static MagicKeyManager provideKeyManager(RestModule instance,
      AppPreferences appPreferences, UserUtils userUtils) {
    return Preconditions.checkNotNull(instance.provideKeyManager(appPreferences, userUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
