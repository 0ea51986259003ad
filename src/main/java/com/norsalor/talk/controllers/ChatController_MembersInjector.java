/*
 * Fills a ChatController's injected fields from five javax.inject providers, as a Dagger
 * MembersInjector. injectMembers first hands appPreferences and context to
 * BaseController_MembersInjector. It then calls this class's static setters, which assign those
 * two values again along with ncApi, userUtils and eventBus. Each step calls get() afresh, so the
 * preferences and context providers are each asked twice per injection. Whether both calls yield
 * the same object depends on how those providers are scoped.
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

public final class ChatController_MembersInjector implements MembersInjector<ChatController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NcApi> ncApiProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<EventBus> eventBusProvider2;

  public ChatController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider, Provider<EventBus> eventBusProvider2) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.ncApiProvider = ncApiProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.eventBusProvider2 = eventBusProvider2;
  }

  /**
   * Static factory with the same argument order as the constructor; it only stores the providers
   * and calls none of them.
   */
  public static MembersInjector<ChatController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<NcApi> ncApiProvider, Provider<UserUtils> userUtilsProvider,
      Provider<EventBus> eventBusProvider2) {
    return new ChatController_MembersInjector(appPreferencesProvider, contextProvider, ncApiProvider, userUtilsProvider, eventBusProvider2);
  }

  /**
   * Call order matters only where a field is written twice: the later assignment to that field is
   * the one that remains.
   */
  @Override
  public void injectMembers(ChatController instance) {
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectNcApi(instance, ncApiProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectEventBus(instance, eventBusProvider2.get());
  }

  /**
   * The static setters write straight into ChatController's fields, so those fields must stay
   * visible to this package; they do no null check and store whatever the caller passes.
   */
  public static void injectNcApi(ChatController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(ChatController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(ChatController instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectContext(ChatController instance, Context context) {
    instance.context = context;
  }

  public static void injectEventBus(ChatController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
