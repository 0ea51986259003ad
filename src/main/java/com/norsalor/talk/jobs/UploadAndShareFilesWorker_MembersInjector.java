/*
 * Injects NcApi, UserUtils and AppPreferences into an UploadAndShareFilesWorker. The providers are
 * captured at construction, through the constructor or the create factory, and queried only when
 * injectMembers runs. Each field gets one get call per injection, so an unscoped binding may yield
 * a different object for each worker. The static setters assign the fields directly and can be
 * used on their own.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAndShareFilesWorker_MembersInjector implements MembersInjector<UploadAndShareFilesWorker> {
  private final Provider<NcApi> ncApiProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public UploadAndShareFilesWorker_MembersInjector(Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.ncApiProvider = ncApiProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<UploadAndShareFilesWorker> create(Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new UploadAndShareFilesWorker_MembersInjector(ncApiProvider, userUtilsProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(UploadAndShareFilesWorker instance) {
    // If any get call throws, the fields assigned before it keep their new values and the later
    // ones stay unset.
    injectNcApi(instance, ncApiProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectNcApi(UploadAndShareFilesWorker instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(UploadAndShareFilesWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(UploadAndShareFilesWorker instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
