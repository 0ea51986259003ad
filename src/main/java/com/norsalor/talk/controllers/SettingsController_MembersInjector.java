/*
 * Fills the dependency fields of a SettingsController from four Providers that are stored at
 * construction. injectMembers runs the base-class injector for app preferences and context first.
 * It then calls this class's four static setters, which write appPreferences, ncApi, userUtils and
 * context directly. Each setter call takes its own get(), so the app preferences and context
 * providers are each asked twice for one injection. The static setters can also be called alone
 * with values that are already built.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsController_MembersInjector implements MembersInjector<SettingsController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NcApi> ncApiProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public SettingsController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.ncApiProvider = ncApiProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  /**
   * Only stores the providers and calls none of them; values are fetched when injectMembers runs.
   */
  public static MembersInjector<SettingsController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<NcApi> ncApiProvider, Provider<UserUtils> userUtilsProvider) {
    return new SettingsController_MembersInjector(appPreferencesProvider, contextProvider, ncApiProvider, userUtilsProvider);
  }

  @Override
  public void injectMembers(SettingsController instance) {
    // Base-class setters run first, and the writes below through this class's setters come after
    // them.
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectNcApi(instance, ncApiProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    // Last call, so context is the final field written, from a second contextProvider.get().
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so a null from the provider is stored as is.
   */
  public static void injectAppPreferences(SettingsController instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectNcApi(SettingsController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(SettingsController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  /**
   * Writes SettingsController's context field, so the field must be reachable from this package.
   */
  public static void injectContext(SettingsController instance, Context context) {
    instance.context = context;
  }
}
