package com.norsalor.talk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import javax.inject.Inject;

/**
 * Runs after the app was updated.
 */
public class PackageReplacedReceiver extends BroadcastReceiver {
    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
