/*
 * Fills the four dependency fields of an already constructed PushUtils with values from Dagger
 * providers. The providers are stored at construction, through the constructor or the create
 * factory. Each injectMembers call asks every provider for a value and passes it to the matching
 * static setter. The setters can also be called on their own to set a single field.
 */
package com.norsalor.talk.utils;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PushUtils_MembersInjector implements MembersInjector<PushUtils> {
  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NcApi> ncApiProvider;

  public PushUtils_MembersInjector(Provider<UserUtils> userUtilsProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<NcApi> ncApiProvider) {
    this.userUtilsProvider = userUtilsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.ncApiProvider = ncApiProvider;
  }

  public static MembersInjector<PushUtils> create(Provider<UserUtils> userUtilsProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<NcApi> ncApiProvider) {
    return new PushUtils_MembersInjector(userUtilsProvider, appPreferencesProvider, eventBusProvider, ncApiProvider);
  }

  @Override
  public void injectMembers(PushUtils instance) {
    // Fields are set in a fixed order, userUtils first and ncApi last. Each get() runs once per
    // injectMembers call, so whether instances share a value depends on how each provider is
    // bound.
    injectUserUtils(instance, userUtilsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectNcApi(instance, ncApiProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. A null argument is
   * stored as is.
   */
  public static void injectUserUtils(PushUtils instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(PushUtils instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectEventBus(PushUtils instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNcApi(PushUtils instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }
}
