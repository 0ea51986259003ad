/*
 * Fills an EntryMenuController's injected fields from four providers. Each injectMembers call
 * takes a value from every provider through get(). It hands the preferences and context to the
 * base-controller injector, then sets the event bus and user utilities directly on the instance.
 */
package com.norsalor.talk.controllers.bottomsheet;

import android.content.Context;

import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EntryMenuController_MembersInjector implements MembersInjector<EntryMenuController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public EntryMenuController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<EntryMenuController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider, Provider<UserUtils> userUtilsProvider) {
    return new EntryMenuController_MembersInjector(appPreferencesProvider, contextProvider, eventBusProvider, userUtilsProvider);
  }

  @Override
  public void injectMembers(EntryMenuController instance) {
    // Base-class fields are set first, through BaseController_MembersInjector, and this class's
    // own two fields after them. Whether each get() returns a shared or a new object depends on
    // the provider.
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
  }

  /**
   * These static setters write one field from a value that is already at hand, with no provider
   * involved. They do no null check, so a null argument is stored as is.
   */
  public static void injectEventBus(EntryMenuController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserUtils(EntryMenuController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
