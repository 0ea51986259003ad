/*
 * Turns a Retrofit instance from an injected provider into the NcApi via RestModule.provideNcApi.
 * This makes it the last link of the chain from Retrofit through OkHttpClient down to that
 * client's network dependencies.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.api.NcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideNcApiFactory implements Factory<NcApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideNcApiFactory(RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NcApi get() {
    // Resolving Retrofit pulls in the HTTP client chain through the Retrofit provider.
    return provideNcApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideNcApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideNcApiFactory(module, retrofitProvider);
  }

  public static NcApi provideNcApi(RestModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideNcApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
