/*
 * Writes each dependency straight into its package-private field on the service, one static method
 * per field, with no checks of its own.
 */
package com.norsalor.talk.services.firebase;

import com.norsalor.talk.utils.preferences.AppPreferences;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;

/**
 * Sets the injected fields of MagicFirebaseMessagingService; the component calls these for each instance it fills.
 */
public final class MagicFirebaseMessagingService_MembersInjector {
  /**
   * The private constructor leaves only the static methods to use.
   */
  private MagicFirebaseMessagingService_MembersInjector() {
  }

  /**
   * Each method touches only its own field, so the order of the calls does not matter.
   */
  public static void injectAppPreferences(MagicFirebaseMessagingService instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectRetrofit(MagicFirebaseMessagingService instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectOkHttpClient(MagicFirebaseMessagingService instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectEventBus(MagicFirebaseMessagingService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
