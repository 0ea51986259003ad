package com.norsalor.talk.jobs;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of AddParticipantsToConversation; the component calls these for each instance it fills.
 */
public final class AddParticipantsToConversation_MembersInjector {
  private AddParticipantsToConversation_MembersInjector() {
  }

  public static void injectNcApi(AddParticipantsToConversation instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(AddParticipantsToConversation instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectEventBus(AddParticipantsToConversation instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
