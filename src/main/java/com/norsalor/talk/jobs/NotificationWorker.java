package com.norsalor.talk.jobs;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import javax.inject.Inject;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Shows a push as a notification.
 */
public class NotificationWorker extends Worker {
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
        return Result.failure();
    }
}
