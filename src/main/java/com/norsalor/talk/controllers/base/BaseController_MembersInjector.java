package com.norsalor.talk.controllers.base;

import android.content.Context;
import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of BaseController; the component calls these for each instance it fills.
 */
public final class BaseController_MembersInjector {
  private BaseController_MembersInjector() {
  }

  public static void injectAppPreferences(BaseController instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectContext(BaseController instance, Context context) {
    instance.context = context;
  }
}
