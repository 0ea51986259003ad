/*
 * Fills the dependency fields of a ServerSelectionController from four Providers that are stored
 * at construction. injectMembers first calls the base-class injector for app preferences and
 * context. It then sets ncApi, userUtils and appPreferences through this class's static setters,
 * and each setter gets a value from its own get() call. The static setters can also be called
 * alone with values that are already built.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerSelectionController_MembersInjector implements MembersInjector<ServerSelectionController> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NcApi> ncApiProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public ServerSelectionController_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider, Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.ncApiProvider = ncApiProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  /**
   * Same as the constructor: it stores the providers and calls none of them, so nothing is fetched
   * until injectMembers runs.
   */
  public static MembersInjector<ServerSelectionController> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<NcApi> ncApiProvider, Provider<UserUtils> userUtilsProvider) {
    return new ServerSelectionController_MembersInjector(appPreferencesProvider, contextProvider, ncApiProvider, userUtilsProvider);
  }

  @Override
  public void injectMembers(ServerSelectionController instance) {
    // Base-class fields come first. get() is called at injection time, once per setter call, so
    // appPreferencesProvider is asked twice here.
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectNcApi(instance, ncApiProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    // Runs after the base-class call, so this write of appPreferences happens last.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Writes the field directly, so ncApi must be reachable from this package.
   */
  public static void injectNcApi(ServerSelectionController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(ServerSelectionController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(ServerSelectionController instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
