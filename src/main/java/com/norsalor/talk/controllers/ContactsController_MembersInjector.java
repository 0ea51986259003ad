/*
 * Supplies a ContactsController with its preferences, context, user utilities, event bus and
 * network API from javax.inject providers, as a Dagger MembersInjector. injectMembers passes
 * preferences and context to BaseController_MembersInjector. It then assigns userUtils, eventBus,
 * appPreferences and ncApi through this class's static setters. The preferences provider is asked
 * twice per call, and this class has no context setter of its own.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ContactsController_MembersInjector implements MembersInjector<ContactsController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<EventBus> eventBusProvider2;

  private final Provider<NcApi> ncApiProvider;

  public ContactsController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<UserUtils> userUtilsProvider,
      Provider<EventBus> eventBusProvider2, Provider<NcApi> ncApiProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.eventBusProvider2 = eventBusProvider2;
    this.ncApiProvider = ncApiProvider;
  }

  /**
   * Static factory; its argument order (preferences, context, user utilities, event bus, API)
   * differs from ChatController_MembersInjector's, so arguments must be passed in exactly this
   * order.
   */
  public static MembersInjector<ContactsController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider, Provider<EventBus> eventBusProvider2,
      Provider<NcApi> ncApiProvider) {
    return new ContactsController_MembersInjector(appPreferencesProvider, contextProvider, userUtilsProvider, eventBusProvider2, ncApiProvider);
  }

  @Override
  public void injectMembers(ContactsController instance) {
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectEventBus(instance, eventBusProvider2.get());
    // This is a second get() call; with an unscoped provider it can return a different
    // AppPreferences object from the one passed to the base injector two lines up.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectNcApi(instance, ncApiProvider.get());
  }

  /**
   * Each setter is a plain field write with no null check, so the target fields must be reachable
   * from this package.
   */
  public static void injectUserUtils(ContactsController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectEventBus(ContactsController instance, EventBus eventBus2) {
    instance.eventBus = eventBus2;
  }

  public static void injectAppPreferences(ContactsController instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectNcApi(ContactsController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }
}
