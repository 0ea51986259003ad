/*
 * Supplies a ConversationsListController with user utilities, event bus, network API, context and
 * preferences from javax.inject providers, as a Dagger MembersInjector. injectMembers first sets
 * preferences and context through BaseController_MembersInjector. It then assigns the remaining
 * fields through its own static setters and ends by assigning context and preferences a second
 * time. Both of those providers are therefore asked twice per injection, and the values from the
 * later get() calls are the last ones written.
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

public final class ConversationsListController_MembersInjector implements MembersInjector<ConversationsListController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<EventBus> eventBusProvider2;

  private final Provider<NcApi> ncApiProvider;

  public ConversationsListController_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider, Provider<EventBus> eventBusProvider2,
      Provider<NcApi> ncApiProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.eventBusProvider2 = eventBusProvider2;
    this.ncApiProvider = ncApiProvider;
  }

  /**
   * Argument order here matches ContactsController_MembersInjector's rather than
   * ChatController_MembersInjector's; because each Provider has a distinct type argument, swapped
   * arguments fail to compile.
   */
  public static MembersInjector<ConversationsListController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider, Provider<EventBus> eventBusProvider2,
      Provider<NcApi> ncApiProvider) {
    return new ConversationsListController_MembersInjector(appPreferencesProvider, contextProvider, userUtilsProvider, eventBusProvider2, ncApiProvider);
  }

  @Override
  public void injectMembers(ConversationsListController instance) {
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectEventBus(instance, eventBusProvider2.get());
    injectNcApi(instance, ncApiProvider.get());
    // Context and preferences are set again after ncApi; each comes from a fresh get(), whose
    // result may differ from the base injector's if the provider is unscoped.
    injectContext(instance, contextProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * The static setters are bare field assignments with no null check, so the fields must be
   * visible within this package.
   */
  public static void injectUserUtils(ConversationsListController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectEventBus(ConversationsListController instance, EventBus eventBus2) {
    instance.eventBus = eventBus2;
  }

  public static void injectNcApi(ConversationsListController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectContext(ConversationsListController instance, Context context) {
    instance.context = context;
  }

  public static void injectAppPreferences(ConversationsListController instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
