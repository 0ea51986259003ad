/*
 * Creates the app's notification channels on Android 8.0 and later, and deletes the channel ids
 * that were used before, so only the V3 ids remain in use. Below that version both methods only
 * fetch the NotificationManager and do nothing else.
 */
package com.norsalor.talk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification channels of the app (calls and messages), and the ones older versions used.
 */
public class NotificationUtils {
    public static final String NOTIFICATION_CHANNEL_CALLS_V3 = "NOTIFICATION_CHANNEL_CALLS_V3";
    public static final String NOTIFICATION_CHANNEL_MESSAGES_V3 = "NOTIFICATION_CHANNEL_MESSAGES_V3";
    public static final String[] OLD_NOTIFICATION_CHANNELS = {"NOTIFICATION_CHANNEL_CALLS", "NOTIFICATION_CHANNEL_MESSAGES",
        "NOTIFICATION_CHANNEL_CALLS_V2", "NOTIFICATION_CHANNEL_MESSAGES_V2"};

    /**
     * name is a string resource id, resolved here. Creation is skipped when a channel with this id
     * already exists. The calls channel gets high importance and any other id gets default
     * importance.
     */
    public static void createNotificationChannel(Context context, String channelId, int name) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(name),
                channelId.equals(NOTIFICATION_CHANNEL_CALLS_V3) ? NotificationManager.IMPORTANCE_HIGH
                    : NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Deletes each of the four older ids listed above.
     */
    public static void removeOldNotificationChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (String channelId : OLD_NOTIFICATION_CHANNELS) {
                manager.deleteNotificationChannel(channelId);
            }
        }
    }
}
