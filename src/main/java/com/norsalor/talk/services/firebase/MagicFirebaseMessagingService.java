/*
 * Handles Firebase callbacks. A new push token is saved to the preferences and, when Google Play
 * services are available, registered with the server. A push whose data holds both a subject and a
 * signature is queued as a one-time NotificationWorker job, with those two strings as its input; a
 * push missing either is ignored.
 */
package com.norsalor.talk.services.firebase;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.jobs.NotificationWorker;
import com.norsalor.talk.utils.ClosedInterfaceImpl;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Takes what Firebase hands the app: a new push token (kept, and the accounts registered again)
 * and pushes (handed to the notification worker).
 */
public class MagicFirebaseMessagingService extends FirebaseMessagingService {
    @Inject
    AppPreferences appPreferences;

    @Inject
    Retrofit retrofit;

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    EventBus eventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        // The fields are filled after super.onCreate and stay null until then.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is stored before registering, so it is kept even when Play services are
        // missing and registration is skipped.
        appPreferences.setPushToken(token);
        if (new ClosedInterfaceImpl().isGooglePlayServicesAvailable()) {
            new PushUtils().pushRegistrationToServer();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        String subject = remoteMessage.getData().get(NotificationWorker.KEY_NOTIFICATION_SUBJECT);
        String signature = remoteMessage.getData().get(NotificationWorker.KEY_NOTIFICATION_SIGNATURE);
        // The worker needs both values, so a push lacking either is dropped without any work being
        // queued.
        if (subject == null || signature == null) {
            return;
        }
        Data data = new Data.Builder().putString(NotificationWorker.KEY_NOTIFICATION_SUBJECT, subject)
            .putString(NotificationWorker.KEY_NOTIFICATION_SIGNATURE, signature).build();
        // WorkManager runs the job in the background, apart from this service's lifetime.
        WorkManager.getInstance(getApplicationContext())
            .enqueue(new OneTimeWorkRequest.Builder(NotificationWorker.class).setInputData(data).build());
    }
}
