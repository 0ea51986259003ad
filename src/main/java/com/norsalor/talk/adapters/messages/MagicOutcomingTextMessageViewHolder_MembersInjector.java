package com.norsalor.talk.adapters.messages;

import android.content.Context;

/**
 * Sets the injected fields of MagicOutcomingTextMessageViewHolder; the component calls these for each instance it fills.
 */
public final class MagicOutcomingTextMessageViewHolder_MembersInjector {
  private MagicOutcomingTextMessageViewHolder_MembersInjector() {
  }

  public static void injectContext(MagicOutcomingTextMessageViewHolder instance, Context context) {
    instance.context = context;
  }
}
