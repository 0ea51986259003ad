package com.norsalor.talk.controllers.bottomsheet;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of OperationsMenuController; the component calls these for each instance it fills.
 */
public final class OperationsMenuController_MembersInjector {
  private OperationsMenuController_MembersInjector() {
  }

  public static void injectNcApi(OperationsMenuController instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(OperationsMenuController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectEventBus(OperationsMenuController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
