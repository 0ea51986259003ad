package com.norsalor.talk.adapters.messages;

import android.content.Context;
import com.norsalor.talk.utils.preferences.AppPreferences;

/**
 * Sets the injected fields of MagicSystemMessageViewHolder; the component calls these for each instance it fills.
 */
public final class MagicSystemMessageViewHolder_MembersInjector {
  private MagicSystemMessageViewHolder_MembersInjector() {
  }

  public static void injectAppPreferences(MagicSystemMessageViewHolder instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectContext(MagicSystemMessageViewHolder instance, Context context) {
    instance.context = context;
  }
}
