package com.norsalor.talk.adapters.messages;

import android.content.Context;
import okhttp3.OkHttpClient;

/**
 * Sets the injected fields of MagicPreviewMessageViewHolder; the component calls these for each instance it fills.
 */
public final class MagicPreviewMessageViewHolder_MembersInjector {
  private MagicPreviewMessageViewHolder_MembersInjector() {
  }

  public static void injectContext(MagicPreviewMessageViewHolder instance, Context context) {
    instance.context = context;
  }

  public static void injectOkHttpClient(MagicPreviewMessageViewHolder instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
