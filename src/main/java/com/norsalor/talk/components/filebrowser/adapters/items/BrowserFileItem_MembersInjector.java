package com.norsalor.talk.components.filebrowser.adapters.items;

import android.content.Context;

/**
 * Sets the injected fields of BrowserFileItem; the component calls these for each instance it fills.
 */
public final class BrowserFileItem_MembersInjector {
  private BrowserFileItem_MembersInjector() {
  }

  public static void injectContext(BrowserFileItem instance, Context context) {
    instance.context = context;
  }
}
