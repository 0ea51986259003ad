package com.norsalor.talk.utils.power;

import android.content.Context;

/**
 * Sets the injected fields of PowerManagerUtils; the component calls these for each instance it fills.
 */
public final class PowerManagerUtils_MembersInjector {
  private PowerManagerUtils_MembersInjector() {
  }

  public static void injectContext(PowerManagerUtils instance, Context context) {
    instance.context = context;
  }
}
