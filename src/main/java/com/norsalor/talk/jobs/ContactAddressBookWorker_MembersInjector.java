/*
 * Static setters that write each dependency straight into ContactAddressBookWorker's
 * package-private fields; they need the same package to reach them. Calling a setter again
 * replaces the earlier value.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of ContactAddressBookWorker; the component calls these for each instance it fills.
 */
public final class ContactAddressBookWorker_MembersInjector {
  /**
   * Private: the class offers only static methods.
   */
  private ContactAddressBookWorker_MembersInjector() {
  }

  public static void injectNcApi(ContactAddressBookWorker instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(ContactAddressBookWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(ContactAddressBookWorker instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
