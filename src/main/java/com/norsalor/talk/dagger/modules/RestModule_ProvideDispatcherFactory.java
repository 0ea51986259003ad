/*
 * Supplies the okhttp3 Dispatcher from RestModule.provideDispatcher for the HTTP client factory. A
 * null return becomes a NullPointerException.
 */
package com.norsalor.talk.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dispatcher;

public final class RestModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final RestModule module;

  public RestModule_ProvideDispatcherFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Dispatcher get() {
    // Delegates through the static method so that both paths share the same null check.
    return provideDispatcher(module);
  }

  public static RestModule_ProvideDispatcherFactory create(RestModule module) {
    return new RestModule_ProvideDispatcherFactory(module);
  }

  public static Dispatcher provideDispatcher(RestModule instance) {
    return Preconditions.checkNotNull(instance.provideDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
