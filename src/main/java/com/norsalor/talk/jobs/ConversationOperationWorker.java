/*
 * Base for workers that run one server call on a conversation. doWork injects the fields, resolves
 * the account and room token from the input, builds an NcApi and blocks on the request that the
 * subclass returns from operation. It then posts ConversationsListFetchDataEvent whether the call
 * succeeded or failed. A subclass supplies only inject and operation.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.events.ConversationsListFetchDataEvent;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.generic.GenericOverall;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Carries one operation on a conversation of an account out on the server, then has the
 * conversation list reload.
 */
abstract class ConversationOperationWorker extends Worker {
    @Inject
    Retrofit retrofit;

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    UserUtils userUtils;

    @Inject
    EventBus eventBus;

    ConversationOperationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Fills the injected fields through the component's method for the concrete worker. */
    abstract void inject();

    /**
     * Returns the request without waiting on it. doWork blocks on it with blockingSingle, so the
     * first value it emits counts as success.
     */
    abstract Observable<GenericOverall> operation(NcApi ncApi, String credentials, String baseUrl, String token);

    @NonNull
    @Override
    public Result doWork() {
        // Must run first: userUtils, retrofit and the other fields stay null until the subclass's
        // inject fills them.
        inject();
        UserEntity user = userUtils.getUserWithId(getInputData().getLong(BundleKeys.KEY_INTERNAL_USER_ID, -1));
        String token = getInputData().getString(BundleKeys.KEY_ROOM_TOKEN);
        if (user == null || token == null) {
            // A missing account or token is a failure, and WorkManager does not retry failures.
            return Result.failure();
        }
        String credentials = ApiUtils.getCredentials(user.getUsername(), user.getToken());
        // The API is built from the injected Retrofit, using the injected OkHttpClient.
        NcApi ncApi = retrofit.newBuilder().client(okHttpClient).build().create(NcApi.class);
        try {
            operation(ncApi, credentials, user.getBaseUrl(), token).blockingSingle();
        } catch (RuntimeException e) {
            return Result.failure();
        } finally {
            // Posting in finally makes the list reload after both outcomes, including when the
            // catch returns failure.
            eventBus.post(new ConversationsListFetchDataEvent());
        }
        return Result.success();
    }
}
