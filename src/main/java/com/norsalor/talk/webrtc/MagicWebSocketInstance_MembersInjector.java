/*
 * Fills the okHttpClient, eventBus and context fields of a MagicWebSocketInstance from three
 * providers. injectMembers asks each provider for a value when it is called and passes it to a
 * static setter, in a fixed order: HTTP client, event bus, then context. The static setters can
 * also be called directly with values already in hand, and they assign the fields directly, so
 * those fields cannot be private.
 */
package com.norsalor.talk.webrtc;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class MagicWebSocketInstance_MembersInjector
    implements MembersInjector<MagicWebSocketInstance> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  public MagicWebSocketInstance_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MagicWebSocketInstance> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider) {
    return new MagicWebSocketInstance_MembersInjector(
        okHttpClientProvider, eventBusProvider, contextProvider);
  }

  @Override
  public void injectMembers(MagicWebSocketInstance instance) {
    // Each get() runs on every injection, so whether instances share one client, bus or context
    // depends on the provider's scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectOkHttpClient(
      MagicWebSocketInstance instance, OkHttpClient okHttpClient) {
    // Plain assignment with no null check, so a null from the caller is stored as is.
    instance.okHttpClient = okHttpClient;
  }

  public static void injectEventBus(
      MagicWebSocketInstance instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectContext(
      MagicWebSocketInstance instance, Context context) {
    instance.context = context;
  }
}
