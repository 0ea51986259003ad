/*
 * Supplies the java.net.Proxy that the HTTP client factory receives. RestModule.provideProxy
 * computes it from AppPreferences fetched through a provider.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.Proxy;

import javax.inject.Provider;

public final class RestModule_ProvideProxyFactory implements Factory<Proxy> {
  private final RestModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public RestModule_ProvideProxyFactory(RestModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Proxy get() {
    // Preferences are read on each call, so a later get() passes the module whatever the
    // preferences provider returns at that time.
    return provideProxy(module, appPreferencesProvider.get());
  }

  public static RestModule_ProvideProxyFactory create(RestModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RestModule_ProvideProxyFactory(module, appPreferencesProvider);
  }

  /**
   * A null proxy is refused with a NullPointerException, so provideProxy has to return a Proxy
   * instance for every state of the preferences.
   */
  public static Proxy provideProxy(RestModule instance, AppPreferences appPreferences) {
    return Preconditions.checkNotNull(instance.provideProxy(appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
