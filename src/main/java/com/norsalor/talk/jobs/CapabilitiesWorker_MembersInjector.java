/*
 * Static setters that write each dependency straight into CapabilitiesWorker's package-private
 * fields, so this class must sit in the worker's package. Calling a setter again replaces the
 * earlier value.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.utils.database.user.UserUtils;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;

/**
 * Sets the injected fields of CapabilitiesWorker; the component calls these for each instance it fills.
 */
public final class CapabilitiesWorker_MembersInjector {
  /**
   * Private: only the static methods are ever used.
   */
  private CapabilitiesWorker_MembersInjector() {
  }

  public static void injectUserUtils(CapabilitiesWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectRetrofit(CapabilitiesWorker instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectEventBus(CapabilitiesWorker instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOkHttpClient(CapabilitiesWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
