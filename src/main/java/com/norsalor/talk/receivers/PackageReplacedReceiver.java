/*
 * Reacts to the package-replaced broadcast by removing outdated notification channels. It then
 * sets a stored flag, so every later update skips the work.
 */
package com.norsalor.talk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.NotificationUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import javax.inject.Inject;

/**
 * After the app was updated: removes the notification channels it no longer uses, once.
 */
public class PackageReplacedReceiver extends BroadcastReceiver {
    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens on each broadcast, before appPreferences is read.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())
            && !appPreferences.getIsNotificationChannelUpgradedToV3()) {
            NotificationUtils.removeOldNotificationChannels(context);
            // The flag is set only after the removal returns, so if the removal throws, the next
            // update tries again.
            appPreferences.setNotificationChannelIsUpgradedToV3(true);
        }
    }
}
