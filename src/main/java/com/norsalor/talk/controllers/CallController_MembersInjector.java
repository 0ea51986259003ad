/*
 * Writes each dependency straight into the matching package-visible field of a CallController
 * instance, one static method per field. No value is checked, so a null argument leaves that field
 * null. The methods don't depend on one another, so they can run in any order.
 */
package com.norsalor.talk.controllers;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import okhttp3.Cache;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of CallController; the component calls these for each instance it fills.
 */
public final class CallController_MembersInjector {
  /**
   * The private constructor keeps the class from being instantiated; every method is called
   * statically.
   */
  private CallController_MembersInjector() {
  }

  public static void injectNcApi(CallController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectEventBus(CallController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserUtils(CallController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(CallController instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectCache(CallController instance, Cache cache) {
    instance.cache = cache;
  }
}
