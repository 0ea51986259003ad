/*
 * Fills the okHttpClient field of an existing WebSocketConnectionHelper for Dagger member
 * injection. create wraps a Provider, and injectMembers asks that provider for a client on each
 * call. It passes the client to the static injectOkHttpClient, which writes the field directly.
 */
package com.norsalor.talk.webrtc;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebSocketConnectionHelper_MembersInjector implements MembersInjector<WebSocketConnectionHelper> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebSocketConnectionHelper_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<WebSocketConnectionHelper> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebSocketConnectionHelper_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(WebSocketConnectionHelper instance) {
    // The provider is queried on every injection, so whether several helpers share one client
    // depends on how that provider is bound.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(WebSocketConnectionHelper instance,
      OkHttpClient okHttpClient) {
    // Writing the field directly needs it to be non-private and visible from this package.
    instance.okHttpClient = okHttpClient;
  }
}
