/*
 * Fills the userUtils and ncApi fields of a ShareOperationWorker from Dagger providers, so a
 * worker built outside the object graph still gets its dependencies. injectMembers asks each
 * provider for a value on every call and passes it to a matching static setter. The setters can
 * also be called directly when the values are already in hand.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareOperationWorker_MembersInjector implements MembersInjector<ShareOperationWorker> {
  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<NcApi> ncApiProvider;

  public ShareOperationWorker_MembersInjector(Provider<UserUtils> userUtilsProvider,
      Provider<NcApi> ncApiProvider) {
    this.userUtilsProvider = userUtilsProvider;
    this.ncApiProvider = ncApiProvider;
  }

  public static MembersInjector<ShareOperationWorker> create(Provider<UserUtils> userUtilsProvider,
      Provider<NcApi> ncApiProvider) {
    return new ShareOperationWorker_MembersInjector(userUtilsProvider, ncApiProvider);
  }

  @Override
  public void injectMembers(ShareOperationWorker instance) {
    // userUtils is assigned before ncApi, and both are written as plain field stores, so neither
    // field may be private in the worker.
    injectUserUtils(instance, userUtilsProvider.get());
    injectNcApi(instance, ncApiProvider.get());
  }

  public static void injectUserUtils(ShareOperationWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectNcApi(ShareOperationWorker instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }
}
