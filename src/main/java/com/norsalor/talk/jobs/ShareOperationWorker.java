/*
 * Reads the account id, the room token and a path array from the work input. For each path it then
 * sends one blocking create-share request into the room, using the account's credentials.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import javax.inject.Inject;

/**
 * Shares files of the account (their server paths) into a conversation.
 */
public class ShareOperationWorker extends Worker {
    @Inject
    UserUtils userUtils;

    @Inject
    NcApi ncApi;

    public ShareOperationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Injection first: userUtils and ncApi are null until the component fills them.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        UserEntity user = userUtils.getUserWithId(getInputData().getLong(BundleKeys.KEY_INTERNAL_USER_ID, -1));
        String roomToken = getInputData().getString(BundleKeys.KEY_ROOM_TOKEN);
        String[] paths = getInputData().getStringArray(BundleKeys.KEY_FILE_PATHS);
        // If any of the three values is missing, the work ends as failure, which WorkManager does
        // not retry.
        if (user == null || roomToken == null || paths == null) {
            return Result.failure();
        }
        try {
            // Requests run in array order. The first failure stops the rest, and shares already
            // created remain. An empty array sends nothing and succeeds.
            for (String path : paths) {
                ncApi.createRemoteShare(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
                    ApiUtils.getUrlForShares(user.getBaseUrl()), path, roomToken, "10").blockingSingle();
            }
        } catch (RuntimeException e) {
            return Result.failure();
        }
        return Result.success();
    }
}
