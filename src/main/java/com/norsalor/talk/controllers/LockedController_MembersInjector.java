package com.norsalor.talk.controllers;

import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of LockedController; the component calls these for each instance it fills.
 */
public final class LockedController_MembersInjector {
  private LockedController_MembersInjector() {
  }

  public static void injectAppPreferences(LockedController instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
