package com.norsalor.talk.utils.preferences;

import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of MagicUserInputModule; the component calls these for each instance it fills.
 */
public final class MagicUserInputModule_MembersInjector {
  private MagicUserInputModule_MembersInjector() {
  }

  public static void injectAppPreferences(MagicUserInputModule instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
