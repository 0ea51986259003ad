/*
 * Combines a MagicKeyManager and a MagicTrustManager, each from an injected provider, into the
 * SSLSocketFactoryCompat through RestModule.provideSslSocketFactoryCompat. It sits between the key
 * and trust manager factories and the HTTP client factory. That factory receives the socket
 * factory together with a trust manager it resolves separately.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.utils.ssl.MagicKeyManager;
import com.norsalor.talk.utils.ssl.MagicTrustManager;
import com.norsalor.talk.utils.ssl.SSLSocketFactoryCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideSslSocketFactoryCompatFactory implements Factory<SSLSocketFactoryCompat> {
  private final RestModule module;

  /**
   * Kept as a provider so that the key manager, and with it the preferences and UserUtils, is
   * resolved only when get() runs.
   */
  private final Provider<MagicKeyManager> keyManagerProvider;

  private final Provider<MagicTrustManager> magicTrustManagerProvider;

  public RestModule_ProvideSslSocketFactoryCompatFactory(RestModule module,
      Provider<MagicKeyManager> keyManagerProvider,
      Provider<MagicTrustManager> magicTrustManagerProvider) {
    this.module = module;
    this.keyManagerProvider = keyManagerProvider;
    this.magicTrustManagerProvider = magicTrustManagerProvider;
  }

  @Override
  public SSLSocketFactoryCompat get() {
    // The key manager is fetched before the trust manager, matching the parameter order of
    // provideSslSocketFactoryCompat.
    return provideSslSocketFactoryCompat(module, keyManagerProvider.get(), magicTrustManagerProvider.get());
  }

  public static RestModule_ProvideSslSocketFactoryCompatFactory create(RestModule module,
      Provider<MagicKeyManager> keyManagerProvider,
      Provider<MagicTrustManager> magicTrustManagerProvider) {
    return new RestModule_ProvideSslSocketFactoryCompatFactory(module, keyManagerProvider, magicTrustManagerProvider);
  }

  public static SSLSocketFactoryCompat provideSslSocketFactoryCompat(RestModule instance,
      MagicKeyManager keyManager, MagicTrustManager magicTrustManager) {
    return Preconditions.checkNotNull(instance.provideSslSocketFactoryCompat(keyManager, magicTrustManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
