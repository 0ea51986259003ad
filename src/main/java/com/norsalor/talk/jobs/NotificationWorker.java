/*
 * Runs once for each incoming push. It verifies the Base64 signature against the Base64 subject,
 * which also names the account, and then decrypts the subject. The decrypted message selects one
 * branch: cancel the shown notifications, open the call screen, or fetch the full notification
 * from that account's server and post it. The account's credentials, stored settings and display
 * name feed the call and show branches.
 */
package com.norsalor.talk.jobs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.R;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.activities.MainActivity;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.SignatureVerification;
import com.norsalor.talk.models.database.ArbitraryStorage;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.notifications.Notification;
import com.norsalor.talk.models.json.push.DecryptedPushMessage;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.NotificationUtils;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Turns a push into what the user sees: it must carry a signature of one account's server and
 * decrypt with the device's key, else it is dropped. A call opens the incoming-call screen (unless
 * calls of that conversation are muted); other pushes fetch their notification and show it, opening
 * the conversation when tapped; delete and delete-all remove shown notifications.
 */
public class NotificationWorker extends Worker {
    /**
     * Keys of the work input; both values are Base64 text.
     */
    public static final String KEY_NOTIFICATION_SUBJECT = "subject";
    public static final String KEY_NOTIFICATION_SIGNATURE = "signature";

    @Inject
    AppPreferences appPreferences;

    @Inject
    ArbitraryStorageUtils arbitraryStorageUtils;

    @Inject
    Retrofit retrofit;

    @Inject
    OkHttpClient okHttpClient;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        Context context = getApplicationContext();
        PushUtils pushUtils = new PushUtils();
        String subject = getInputData().getString(KEY_NOTIFICATION_SUBJECT);
        String signature = getInputData().getString(KEY_NOTIFICATION_SIGNATURE);
        DecryptedPushMessage message;
        SignatureVerification verification;
        try {
            // Both values are decoded from Base64 for verification, while decrypt is given the
            // subject string as it came in.
            verification = pushUtils.verifySignature(Base64.decode(signature, Base64.DEFAULT), Base64.decode(subject, Base64.DEFAULT));
            if (!verification.isSignatureValid()) {
                // Returning success ends the work without a retry, so an unverified push is
                // dropped rather than tried again.
                return Result.success();
            }
            message = pushUtils.decrypt(subject);
        } catch (Exception e) {
            return Result.success();
        }
        UserEntity user = verification.getUserEntity();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked in this order: delete-all wins over delete, and both win over the call and show
        // branches.
        if (message.isDeleteAll()) {
            manager.cancelAll();
        } else if (message.isDelete()) {
            // The id is cast to int the same way showNotification casts it for notify, so this
            // cancels the notification that the matching push showed.
            manager.cancel((int) message.getNotificationId());
        } else if ("call".equals(message.getType())) {
            ArbitraryStorage muted = arbitraryStorageUtils.getStorageSetting(user.getId(), "mute_calls", message.getId());
            // No stored setting, or a value that parseBoolean does not read as true, lets the call
            // screen open. parseBoolean ignores case, so "TRUE" mutes calls and "yes" does not.
            if (muted == null || !Boolean.parseBoolean(muted.getValue())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, user);
                bundle.putString(BundleKeys.KEY_ROOM_TOKEN, message.getId());
                bundle.putBoolean(BundleKeys.KEY_FROM_NOTIFICATION_START_CALL, true);
                // NEW_TASK is needed to start an activity from the application context rather than
                // from an activity.
                context.startActivity(new Intent(context, MagicCallActivity.class).putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            showNotification(context, manager, user, message);
        }
        return Result.success();
    }

    private void showNotification(Context context, NotificationManager manager, UserEntity user, DecryptedPushMessage message) {
        String title = message.getSubject();
        // Title and text start as the push's subject and an empty text; they are replaced only if
        // the fetch below succeeds.
        String text = "";
        try {
            NcApi ncApi = retrofit.newBuilder().client(okHttpClient).build().create(NcApi.class);
            Notification notification = ncApi.getNotification(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
                ApiUtils.getUrlForNotificationWithId(user.getBaseUrl(), String.valueOf(message.getNotificationId())))
                .blockingSingle().getOcs().getNotification();
            title = notification.getSubject();
            text = notification.getMessage();
        } catch (RuntimeException e) {
            // the push's own subject is shown
        }
        // The channel is set up before the builder below posts to it.
        NotificationUtils.createNotificationChannel(context, NotificationUtils.NOTIFICATION_CHANNEL_MESSAGES_V3,
            R.string.nc_notification_channel_messages);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, user);
        bundle.putString(BundleKeys.KEY_ROOM_TOKEN, message.getId());
        Intent open = new Intent(context, MainActivity.class).putExtras(bundle)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the notification id as request code keeps each notification's PendingIntent
        // separate. FLAG_UPDATE_CURRENT then replaces only the extras of an earlier intent that
        // has the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) message.getNotificationId(), open,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.NOTIFICATION_CHANNEL_MESSAGES_V3)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(text)
            .setSubText(user.getDisplayName())
            .setAutoCancel(true)
            .setContentIntent(pendingIntent);
        if (appPreferences.getMessageRingtoneUri() != null) {
            try {
                // The preference holds JSON text, which LoganSquare parses into RingtoneSettings
                // to get the sound URI.
                android.net.Uri sound = com.bluelinelabs.logansquare.LoganSquare.parse(appPreferences.getMessageRingtoneUri(),
                    com.norsalor.talk.models.RingtoneSettings.class).getRingtoneUri();
                builder.setSound(sound);
            } catch (java.io.IOException e) {
                // the channel's sound plays
            }
        }
        if (appPreferences.getShouldVibrateSetting()) {
            // Pattern {0, 300}: start at once, then vibrate for 300 ms.
            builder.setVibrate(new long[]{0, 300});
        }
        // Calling notify with an id that is already shown replaces that notification instead of
        // adding another.
        manager.notify((int) message.getNotificationId(), builder.build());
    }
}
