package com.norsalor.talk.utils.preferences.preferencestorage;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;

/**
 * Sets the injected fields of DatabaseStorageModule; the component calls these for each instance it fills.
 */
public final class DatabaseStorageModule_MembersInjector {
  private DatabaseStorageModule_MembersInjector() {
  }

  public static void injectArbitraryStorageUtils(DatabaseStorageModule instance, ArbitraryStorageUtils arbitraryStorageUtils) {
    instance.arbitraryStorageUtils = arbitraryStorageUtils;
  }

  public static void injectNcApi(DatabaseStorageModule instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }
}
