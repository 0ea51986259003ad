/*
 * Injects preferences, context, the network API and the event bus into a
 * ConversationInfoController from javax.inject providers, as a Dagger MembersInjector. Unlike the
 * other injectors shown, its own steps go through the controller's setters rather than direct
 * field writes. Any logic inside setNcApi, setContext or setEventBus therefore runs during
 * injection. The context provider is asked twice, once for the base injector and once for
 * setContext.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConversationInfoController_MembersInjector implements MembersInjector<ConversationInfoController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NcApi> ncApiProvider;

  private final Provider<EventBus> eventBusProvider2;

  public ConversationInfoController_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<NcApi> ncApiProvider, Provider<EventBus> eventBusProvider2) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.ncApiProvider = ncApiProvider;
    this.eventBusProvider2 = eventBusProvider2;
  }

  public static MembersInjector<ConversationInfoController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<NcApi> ncApiProvider, Provider<EventBus> eventBusProvider2) {
    return new ConversationInfoController_MembersInjector(appPreferencesProvider, contextProvider, ncApiProvider, eventBusProvider2);
  }

  /**
   * No UserUtils is injected for this controller; the base injection runs first, so the setters
   * see an instance whose base preferences and context are already assigned.
   */
  @Override
  public void injectMembers(ConversationInfoController instance) {
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectSetNcApi(instance, ncApiProvider.get());
    injectSetContext(instance, contextProvider.get());
    injectSetEventBus(instance, eventBusProvider2.get());
  }

  /**
   * The value, null included, is passed straight to the setter; any checking is left to
   * ConversationInfoController.
   */
  public static void injectSetNcApi(ConversationInfoController instance, NcApi ncApi) {
    instance.setNcApi(ncApi);
  }

  public static void injectSetContext(ConversationInfoController instance, Context context) {
    instance.setContext(context);
  }

  public static void injectSetEventBus(ConversationInfoController instance, EventBus eventBus2) {
    instance.setEventBus(eventBus2);
  }
}
