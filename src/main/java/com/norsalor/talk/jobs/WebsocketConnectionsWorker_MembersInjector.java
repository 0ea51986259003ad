/*
 * Gives a WebsocketConnectionsWorker its only injected dependency, a UserUtils, drawn from a
 * Dagger provider each time injectMembers runs. The static injectUserUtils setter writes the
 * package-visible field directly and works without a provider.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.utils.database.user.UserUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebsocketConnectionsWorker_MembersInjector implements MembersInjector<WebsocketConnectionsWorker> {
  private final Provider<UserUtils> userUtilsProvider;

  public WebsocketConnectionsWorker_MembersInjector(Provider<UserUtils> userUtilsProvider) {
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<WebsocketConnectionsWorker> create(
      Provider<UserUtils> userUtilsProvider) {
    return new WebsocketConnectionsWorker_MembersInjector(userUtilsProvider);
  }

  @Override
  public void injectMembers(WebsocketConnectionsWorker instance) {
    injectUserUtils(instance, userUtilsProvider.get());
  }

  /**
   * Stores the argument as given, null included, and overwrites any earlier value.
   */
  public static void injectUserUtils(WebsocketConnectionsWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
