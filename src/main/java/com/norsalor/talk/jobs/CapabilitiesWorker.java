/*
 * For every stored account, fetches the capabilities document with that account's credentials,
 * cuts out the ocs.data.capabilities object and writes its JSON text into the account. A failure
 * for one account is caught inside the loop, so the remaining accounts are still refreshed.
 * CapabilitiesRefreshedEvent is posted once, after the loop.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.events.CapabilitiesRefreshedEvent;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Fetches every account's capabilities again, keeps them in the account and reports it.
 */
public class CapabilitiesWorker extends Worker {
    @Inject
    UserUtils userUtils;

    @Inject
    Retrofit retrofit;

    @Inject
    EventBus eventBus;

    @Inject
    OkHttpClient okHttpClient;

    public CapabilitiesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        // A fresh NcApi is built from the injected Retrofit, with the injected OkHttpClient as its
        // client.
        NcApi ncApi = retrofit.newBuilder().client(okHttpClient).build().create(NcApi.class);
        for (UserEntity user : userUtils.getUsers()) {
            try {
                String body = ncApi.getCapabilities(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
                    ApiUtils.getUrlForCapabilities(user.getBaseUrl())).blockingSingle().string();
                // Example: a body of {"ocs":{"data":{"capabilities":{"a":1}}}} yields the text
                // {"a":1}. A missing level throws JSONException, which the catch below takes.
                String capabilities = new JSONObject(body).getJSONObject("ocs").getJSONObject("data")
                    .getJSONObject("capabilities").toString();
                // Only the account id and the capabilities text are passed; every other argument
                // is null. blockingFirst waits for the write before the next account starts.
                userUtils.createOrUpdateUser(null, null, null, null, null, null, null, user.getId(), capabilities, null, null)
                    .blockingFirst();
            } catch (Exception e) {
                // this account keeps what it had
            }
        }
        // Posted even when some or all accounts failed.
        eventBus.post(new CapabilitiesRefreshedEvent());
        return Result.success();
    }
}
