/*
 * Populates a SignalingSettingsWorker's userUtils, ncApi and eventBus fields from three Dagger
 * providers captured when the injector is built. On each injectMembers call, every provider is
 * asked once for a value, which is handed to a matching static setter. The setters write the
 * fields directly, so the worker must expose them to this package. Nothing is checked for null:
 * whatever a provider returns is stored as is.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SignalingSettingsWorker_MembersInjector implements MembersInjector<SignalingSettingsWorker> {
  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<NcApi> ncApiProvider;

  private final Provider<EventBus> eventBusProvider;

  public SignalingSettingsWorker_MembersInjector(Provider<UserUtils> userUtilsProvider,
      Provider<NcApi> ncApiProvider, Provider<EventBus> eventBusProvider) {
    this.userUtilsProvider = userUtilsProvider;
    this.ncApiProvider = ncApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SignalingSettingsWorker> create(
      Provider<UserUtils> userUtilsProvider, Provider<NcApi> ncApiProvider,
      Provider<EventBus> eventBusProvider) {
    return new SignalingSettingsWorker_MembersInjector(userUtilsProvider, ncApiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SignalingSettingsWorker instance) {
    injectUserUtils(instance, userUtilsProvider.get());
    injectNcApi(instance, ncApiProvider.get());
    // eventBus is set last, so code that needs all three fields should run only after
    // injectMembers returns; before that, some of them may still be unset.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectUserUtils(SignalingSettingsWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectNcApi(SignalingSettingsWorker instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectEventBus(SignalingSettingsWorker instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
