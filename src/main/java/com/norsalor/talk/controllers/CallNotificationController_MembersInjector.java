/*
 * Writes each dependency straight into the matching package-visible field of a
 * CallNotificationController instance, one static method per field. No value is checked, so a null
 * argument leaves that field null, and the methods can run in any order.
 */
package com.norsalor.talk.controllers;

import android.content.Context;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.preferences.AppPreferences;
import okhttp3.Cache;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of CallNotificationController; the component calls these for each instance it fills.
 */
public final class CallNotificationController_MembersInjector {
  /**
   * The private constructor keeps the class from being instantiated; every method is called
   * statically.
   */
  private CallNotificationController_MembersInjector() {
  }

  public static void injectNcApi(CallNotificationController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectAppPreferences(CallNotificationController instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectCache(CallNotificationController instance, Cache cache) {
    instance.cache = cache;
  }

  public static void injectEventBus(CallNotificationController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectContext(CallNotificationController instance, Context context) {
    instance.context = context;
  }
}
