package com.norsalor.talk.controllers;

import android.content.Context;
import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of RingtoneSelectionController; the component calls these for each instance it fills.
 */
public final class RingtoneSelectionController_MembersInjector {
  private RingtoneSelectionController_MembersInjector() {
  }

  public static void injectAppPreferences(RingtoneSelectionController instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectContext(RingtoneSelectionController instance, Context context) {
    instance.context = context;
  }
}
