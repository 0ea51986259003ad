/*
 * Fills the dependency fields of an AccountVerificationController from six providers. Each time
 * injectMembers runs, it takes a value from each provider and writes it straight into the
 * controller, with no null checks. The base-class members (app preferences and context) go first,
 * through BaseController_MembersInjector, and then the controller's own fields are set in turn.
 * Each static inject method is one field assignment and can be called on its own to set a single
 * field.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import java.net.CookieManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one provider per dependency and reads them only inside injectMembers, so every injection
 * calls get() on each provider again.
 */
public final class AccountVerificationController_MembersInjector implements MembersInjector<AccountVerificationController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NcApi> ncApiProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public AccountVerificationController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.ncApiProvider = ncApiProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Builds a new injector from the six providers, passing them to the constructor in the same
   * order.
   */
  public static MembersInjector<AccountVerificationController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<NcApi> ncApiProvider, Provider<UserUtils> userUtilsProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<EventBus> eventBusProvider) {
    return new AccountVerificationController_MembersInjector(appPreferencesProvider, contextProvider, ncApiProvider, userUtilsProvider, cookieManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AccountVerificationController instance) {
    // The app preferences provider is called here and again below, once for the base-class route
    // and once for this controller's own field.
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectNcApi(instance, ncApiProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
    // This sets the controller's appPreferences field directly with the value from the second
    // get() call, apart from the base-class injection above.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectNcApi(AccountVerificationController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(AccountVerificationController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectCookieManager(AccountVerificationController instance,
      CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectAppPreferences(AccountVerificationController instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectEventBus(AccountVerificationController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
