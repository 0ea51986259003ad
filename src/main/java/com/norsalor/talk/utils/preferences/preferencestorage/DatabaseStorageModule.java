package com.norsalor.talk.utils.preferences.preferencestorage;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import javax.inject.Inject;

/**
 * Keeps the values of one conversation's preferences.
 */
public class DatabaseStorageModule {
    @Inject
    ArbitraryStorageUtils arbitraryStorageUtils;

    @Inject
    NcApi ncApi;

    public DatabaseStorageModule() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
