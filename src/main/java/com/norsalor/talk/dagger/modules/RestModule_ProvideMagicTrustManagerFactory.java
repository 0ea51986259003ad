/*
 * Supplies the MagicTrustManager from RestModule.provideMagicTrustManager and rejects null with a
 * NullPointerException. Both the socket factory and the HTTP client factories request this type,
 * and each queries its own provider for it.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.utils.ssl.MagicTrustManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideMagicTrustManagerFactory implements Factory<MagicTrustManager> {
  private final RestModule module;

  public RestModule_ProvideMagicTrustManagerFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public MagicTrustManager get() {
    return provideMagicTrustManager(module);
  }

  public static RestModule_ProvideMagicTrustManagerFactory create(RestModule module) {
    return new RestModule_ProvideMagicTrustManagerFactory(module);
  }

  public static MagicTrustManager provideMagicTrustManager(RestModule instance) {
    return Preconditions.checkNotNull(instance.provideMagicTrustManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
