package com.norsalor.talk.receivers;

import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of PackageReplacedReceiver; the component calls these for each instance it fills.
 */
public final class PackageReplacedReceiver_MembersInjector {
  private PackageReplacedReceiver_MembersInjector() {
  }

  public static void injectUserUtils(PackageReplacedReceiver instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(PackageReplacedReceiver instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
