/*
 * Exposes the okhttp3 Cache from RestModule.provideCache, which the HTTP client factory later
 * receives. A null cache is rejected with a NullPointerException.
 */
package com.norsalor.talk.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class RestModule_ProvideCacheFactory implements Factory<Cache> {
  private final RestModule module;

  public RestModule_ProvideCacheFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    // RestModule.provideCache takes no arguments, so nothing else has to be resolved first.
    return provideCache(module);
  }

  public static RestModule_ProvideCacheFactory create(RestModule module) {
    return new RestModule_ProvideCacheFactory(module);
  }

  public static Cache provideCache(RestModule instance) {
    return Preconditions.checkNotNull(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
