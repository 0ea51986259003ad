/*
 * Static setters that write each dependency straight into NotificationWorker's package-private
 * fields, so this class must sit in the worker's package. Calling a setter again replaces the
 * earlier value.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Sets the injected fields of NotificationWorker; the component calls these for each instance it fills.
 */
public final class NotificationWorker_MembersInjector {
  /**
   * Private: only the static methods are ever used.
   */
  private NotificationWorker_MembersInjector() {
  }

  public static void injectAppPreferences(NotificationWorker instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectArbitraryStorageUtils(NotificationWorker instance, ArbitraryStorageUtils arbitraryStorageUtils) {
    instance.arbitraryStorageUtils = arbitraryStorageUtils;
  }

  public static void injectRetrofit(NotificationWorker instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectOkHttpClient(NotificationWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
