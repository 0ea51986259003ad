/*
 * Assembles the OkHttpClient by resolving seven dependencies from injected providers and passing
 * them to RestModule.provideHttpClient. Each provider is queried on every get() in a fixed order:
 * proxy, preferences, trust manager, socket factory, cache, cookie manager, dispatcher. The
 * Retrofit factory consumes the resulting client, so this is where the proxy, TLS objects, cache,
 * cookies and dispatcher come together.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.ssl.MagicTrustManager;
import com.norsalor.talk.utils.ssl.SSLSocketFactoryCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;
import java.net.Proxy;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class RestModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<Proxy> proxyProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MagicTrustManager> magicTrustManagerProvider;

  private final Provider<SSLSocketFactoryCompat> sslSocketFactoryCompatProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is built until get().
   */
  public RestModule_ProvideHttpClientFactory(RestModule module, Provider<Proxy> proxyProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MagicTrustManager> magicTrustManagerProvider,
      Provider<SSLSocketFactoryCompat> sslSocketFactoryCompatProvider,
      Provider<Cache> cacheProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<Dispatcher> dispatcherProvider) {
    this.module = module;
    this.proxyProvider = proxyProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.magicTrustManagerProvider = magicTrustManagerProvider;
    this.sslSocketFactoryCompatProvider = sslSocketFactoryCompatProvider;
    this.cacheProvider = cacheProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so an exception from an early provider means the
    // later ones are never queried. The order must match the parameter list of provideHttpClient.
    return provideHttpClient(module, proxyProvider.get(), appPreferencesProvider.get(), magicTrustManagerProvider.get(), sslSocketFactoryCompatProvider.get(), cacheProvider.get(), cookieManagerProvider.get(), dispatcherProvider.get());
  }

  public static RestModule_ProvideHttpClientFactory create(RestModule module,
      Provider<Proxy> proxyProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<MagicTrustManager> magicTrustManagerProvider,
      Provider<SSLSocketFactoryCompat> sslSocketFactoryCompatProvider,
      Provider<Cache> cacheProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new RestModule_ProvideHttpClientFactory(module, proxyProvider, appPreferencesProvider, magicTrustManagerProvider, sslSocketFactoryCompatProvider, cacheProvider, cookieManagerProvider, dispatcherProvider);
  }

  /**
   * Static form that takes values already resolved. Preconditions.checkNotNull throws a
   * NullPointerException with the given message on null, and otherwise returns the client
   * unchanged.
   */
  public static OkHttpClient provideHttpClient(RestModule instance, Proxy proxy,
      AppPreferences appPreferences, MagicTrustManager magicTrustManager,
      SSLSocketFactoryCompat sslSocketFactoryCompat, Cache cache, CookieManager cookieManager,
      Dispatcher dispatcher) {
    return Preconditions.checkNotNull(instance.provideHttpClient(proxy, appPreferences, magicTrustManager, sslSocketFactoryCompat, cache, cookieManager, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
