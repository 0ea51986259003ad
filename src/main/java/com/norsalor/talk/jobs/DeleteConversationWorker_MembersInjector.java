/*
 * Static setters that put each dependency into the fields DeleteConversationWorker inherits from
 * its package-private base. They can reach those fields only because every class involved sits in
 * one package.
 */
package com.norsalor.talk.jobs;

import com.norsalor.talk.utils.database.user.UserUtils;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;

/**
 * Sets the injected fields of DeleteConversationWorker; the component calls these for each instance it fills.
 */
public final class DeleteConversationWorker_MembersInjector {
  /**
   * Private: only the static setters are used.
   */
  private DeleteConversationWorker_MembersInjector() {
  }

  public static void injectRetrofit(DeleteConversationWorker instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectOkHttpClient(DeleteConversationWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectUserUtils(DeleteConversationWorker instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectEventBus(DeleteConversationWorker instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
