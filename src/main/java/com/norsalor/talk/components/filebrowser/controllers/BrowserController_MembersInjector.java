package com.norsalor.talk.components.filebrowser.controllers;

import android.content.Context;
import com.norsalor.talk.utils.database.user.UserUtils;
import okhttp3.OkHttpClient;

/**
 * Sets the injected fields of BrowserController; the component calls these for each instance it fills.
 */
public final class BrowserController_MembersInjector {
  private BrowserController_MembersInjector() {
  }

  public static void injectUserUtils(BrowserController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectContext(BrowserController instance, Context context) {
    instance.context = context;
  }

  public static void injectOkHttpClient(BrowserController instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
