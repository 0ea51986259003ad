package com.norsalor.talk.controllers.bottomsheet;

import com.norsalor.talk.utils.database.user.UserUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of CallMenuController; the component calls these for each instance it fills.
 */
public final class CallMenuController_MembersInjector {
  private CallMenuController_MembersInjector() {
  }

  public static void injectEventBus(CallMenuController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserUtils(CallMenuController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
