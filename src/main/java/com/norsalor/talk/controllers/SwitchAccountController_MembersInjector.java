/*
 * Fills the injected fields of a SwitchAccountController for Dagger. injectMembers pulls one value
 * from each of four providers, hands the app preferences and context to the base controller's
 * injector, and sets the user utils and cookie manager fields itself. The static inject methods
 * let a caller set a single field directly, and create is a static factory equivalent to the
 * constructor.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import java.net.CookieManager;

import javax.inject.Provider;

public final class SwitchAccountController_MembersInjector implements MembersInjector<SwitchAccountController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public SwitchAccountController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<UserUtils> userUtilsProvider, Provider<CookieManager> cookieManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  public static MembersInjector<SwitchAccountController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider, Provider<UserUtils> userUtilsProvider, Provider<CookieManager> cookieManagerProvider) {
    return new SwitchAccountController_MembersInjector(appPreferencesProvider, contextProvider, userUtilsProvider, cookieManagerProvider);
  }

  @Override
  public void injectMembers(SwitchAccountController instance) {
    // Base-class fields are filled before the subclass's own. Each get() asks its provider again
    // on every injection, so whether two controllers share an instance depends on the provider's
    // scope.
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private; no null check is made, so a
   * null value is stored as given.
   */
  public static void injectUserUtils(SwitchAccountController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectCookieManager(SwitchAccountController instance,
      CookieManager cookieManager) {
    // Like injectUserUtils, this writes the package-visible field with no check and can be called
    // on its own to replace just this dependency.
    instance.cookieManager = cookieManager;
  }
}
