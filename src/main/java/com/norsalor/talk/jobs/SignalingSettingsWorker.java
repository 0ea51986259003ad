/*
 * Builds the list of accounts to update from the input id. An id of -1, which is also the value
 * when no id was passed, means every stored account; any other id means just that account, if it
 * exists. For each account it fetches the signaling settings, turns the server and ticket found in
 * ocs.data into an ExternalSignalingServer and writes its LoganSquare JSON into the account. The
 * first failure ends the loop and asks WorkManager to retry the whole run.
 */
package com.norsalor.talk.jobs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.ExternalSignalingServer;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fetches the signaling settings of one account (or of all) and keeps the external signaling
 * server and ticket in the account.
 */
public class SignalingSettingsWorker extends Worker {
    public static final String KEY_INTERNAL_USER_ID = "KEY_INTERNAL_USER_ID";

    @Inject
    UserUtils userUtils;

    @Inject
    NcApi ncApi;

    @Inject
    EventBus eventBus;

    public SignalingSettingsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        long internalUserId = getInputData().getLong(KEY_INTERNAL_USER_ID, -1);
        List<UserEntity> users = new ArrayList<>();
        if (internalUserId == -1) {
            users.addAll(userUtils.getUsers());
        } else if (userUtils.getUserWithId(internalUserId) != null) {
            users.add(userUtils.getUserWithId(internalUserId));
        }
        try {
            for (UserEntity user : users) {
                String body = ncApi.getSignalingSettings(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
                    ApiUtils.getUrlForSignalingSettings(user.getBaseUrl())).blockingSingle().string();
                JSONObject data = new JSONObject(body).getJSONObject("ocs").getJSONObject("data");
                ExternalSignalingServer externalSignalingServer = new ExternalSignalingServer();
                String server = data.optString("server");
                // optString gives "" when "server" is absent, so an absent server and an empty one
                // both store null.
                externalSignalingServer.setExternalSignalingServer(TextUtils.isEmpty(server) ? null : server);
                // The ticket is null when its key is absent.
                externalSignalingServer.setExternalSignalingTicket(data.optString("ticket", null));
                // Only the account id and the serialized signaling JSON are passed; blockingFirst
                // waits for the write before the next account.
                userUtils.createOrUpdateUser(null, null, null, null, null, null, null, user.getId(), null, null,
                    LoganSquare.serialize(externalSignalingServer)).blockingFirst();
            }
        } catch (Exception e) {
            // Accounts updated before the failure keep their new settings, and the retry fetches
            // every listed account again.
            return Result.retry();
        }
        return Result.success();
    }
}
