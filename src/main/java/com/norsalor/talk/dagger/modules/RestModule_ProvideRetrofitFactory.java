/*
 * Builds the Retrofit instance by passing an OkHttpClient from an injected provider to
 * RestModule.provideRetrofit. The NcApi factory then consumes this Retrofit.
 */
package com.norsalor.talk.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RestModule_ProvideRetrofitFactory(RestModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the module is called, so a failure while building it surfaces
    // here.
    return provideRetrofit(module, httpClientProvider.get());
  }

  public static RestModule_ProvideRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RestModule_ProvideRetrofitFactory(module, httpClientProvider);
  }

  /**
   * A null result from provideRetrofit becomes a NullPointerException with a fixed message.
   */
  public static Retrofit provideRetrofit(RestModule instance, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
