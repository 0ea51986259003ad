package com.norsalor.talk.utils.preferences;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.preferences.AppPreferences;
import javax.inject.Inject;

/**
 * Asks the user for preference values.
 */
public class MagicUserInputModule {
    @Inject
    AppPreferences appPreferences;

    public MagicUserInputModule() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
