/*
 * Static setters, one for each injected field of the incoming text holder, writing straight into
 * its fields. They can do so only because those fields are package-private and this class shares
 * their package. The private constructor prevents instances; the class is used only through its
 * static methods.
 */
package com.norsalor.talk.adapters.messages;

import android.content.Context;
import com.norsalor.talk.utils.preferences.AppPreferences;
import okhttp3.OkHttpClient;

/**
 * Sets the injected fields of MagicIncomingTextMessageViewHolder; the component calls these for each instance it fills.
 */
public final class MagicIncomingTextMessageViewHolder_MembersInjector {
  private MagicIncomingTextMessageViewHolder_MembersInjector() {
  }

  public static void injectContext(MagicIncomingTextMessageViewHolder instance, Context context) {
    instance.context = context;
  }

  public static void injectAppPreferences(MagicIncomingTextMessageViewHolder instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectOkHttpClient(MagicIncomingTextMessageViewHolder instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
