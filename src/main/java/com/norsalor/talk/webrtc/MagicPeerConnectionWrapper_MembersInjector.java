package com.norsalor.talk.webrtc;

import android.content.Context;

/**
 * Sets the injected fields of MagicPeerConnectionWrapper; the component calls these for each instance it fills.
 */
public final class MagicPeerConnectionWrapper_MembersInjector {
  private MagicPeerConnectionWrapper_MembersInjector() {
  }

  public static void injectContext(MagicPeerConnectionWrapper instance, Context context) {
    instance.context = context;
  }
}
