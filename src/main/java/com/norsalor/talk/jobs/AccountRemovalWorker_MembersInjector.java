/*
 * Static setters that write each dependency straight into AccountRemovalWorker's package-private
 * fields, which is why this class lives in the worker's package. Calling a setter again replaces
 * the value set before.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Sets the injected fields of AccountRemovalWorker; the component calls these for each instance it fills.
 */
public final class AccountRemovalWorker_MembersInjector {
  /**
   * Private, so the class is never instantiated; only its static methods are used.
   */
  private AccountRemovalWorker_MembersInjector() {
  }

  public static void injectUserUtils(AccountRemovalWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectArbitraryStorageUtils(AccountRemovalWorker instance, ArbitraryStorageUtils arbitraryStorageUtils) {
    instance.arbitraryStorageUtils = arbitraryStorageUtils;
  }

  public static void injectRetrofit(AccountRemovalWorker instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectOkHttpClient(AccountRemovalWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
