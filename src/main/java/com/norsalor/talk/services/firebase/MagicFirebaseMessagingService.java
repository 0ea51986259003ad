package com.norsalor.talk.services.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Takes the push token and the pushes that Firebase hands the app.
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
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
