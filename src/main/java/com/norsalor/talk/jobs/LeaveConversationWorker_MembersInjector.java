/*
 * Static setters that put each dependency into the fields LeaveConversationWorker inherits from
 * its package-private base. They can reach those fields only because every class involved sits in
 * one package.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.utils.database.user.UserUtils;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;

/**
 * Sets the injected fields of LeaveConversationWorker; the component calls these for each instance it fills.
 */
public final class LeaveConversationWorker_MembersInjector {
  /**
   * Private: only the static setters are used.
   */
  private LeaveConversationWorker_MembersInjector() {
  }

  public static void injectRetrofit(LeaveConversationWorker instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectOkHttpClient(LeaveConversationWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectUserUtils(LeaveConversationWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectEventBus(LeaveConversationWorker instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
