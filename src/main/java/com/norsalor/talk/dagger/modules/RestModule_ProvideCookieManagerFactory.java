/*
 * Hands out the java.net.CookieManager created by RestModule.provideCookieManager, which is one of
 * the inputs to the OkHttpClient factory. A null result is rejected with a NullPointerException.
 */
package com.norsalor.talk.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public final class RestModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final RestModule module;

  public RestModule_ProvideCookieManagerFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    // Every call re-enters the module, so whether clients share one cookie store depends on that
    // method, not on this factory.
    return provideCookieManager(module);
  }

  public static RestModule_ProvideCookieManagerFactory create(RestModule module) {
    return new RestModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(RestModule instance) {
    return Preconditions.checkNotNull(instance.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
