package com.norsalor.talk.application;

import com.norsalor.talk.utils.preferences.AppPreferences;
import okhttp3.OkHttpClient;

/**
 * Sets the injected fields of NextcloudTalkApplication; the component calls these for each instance it fills.
 */
public final class NextcloudTalkApplication_MembersInjector {
  private NextcloudTalkApplication_MembersInjector() {
  }

  public static void injectAppPreferences(NextcloudTalkApplication instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectOkHttpClient(NextcloudTalkApplication instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
