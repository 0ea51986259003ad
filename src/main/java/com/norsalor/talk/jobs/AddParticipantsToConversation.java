/*
 * Reads an account id, a room token and two optional name arrays from the work input, then sends
 * one add-participant request per name. Users go before groups, and each request blocks until it
 * is done. ConversationsListFetchDataEvent is posted whether the requests succeed or fail.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.events.ConversationsListFetchDataEvent;
import com.norsalor.talk.models.RetrofitBucket;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * Adds the chosen users and groups to a conversation, then has the screens reload.
 */
public class AddParticipantsToConversation extends Worker {
    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    EventBus eventBus;

    public AddParticipantsToConversation(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        // Without an id in the input the lookup gets -1. A null user or token ends the work as
        // failure, which WorkManager does not retry.
        UserEntity user = userUtils.getUserWithId(getInputData().getLong(BundleKeys.KEY_INTERNAL_USER_ID, -1));
        String token = getInputData().getString(BundleKeys.KEY_ROOM_TOKEN);
        if (user == null || token == null) {
            return Result.failure();
        }
        String credentials = ApiUtils.getCredentials(user.getUsername(), user.getToken());
        // Index 0 holds user ids and index 1 group ids, and the loop maps the index to the source
        // type "users" or "groups". A null array counts as empty. Example: one user and two groups
        // give three requests, the "users" one first.
        String[][] invited = {getInputData().getStringArray(BundleKeys.KEY_INVITED_PARTICIPANTS),
            getInputData().getStringArray(BundleKeys.KEY_INVITED_GROUP)};
        try {
            for (int i = 0; i < invited.length; i++) {
                for (String participant : invited[i] == null ? new String[0] : invited[i]) {
                    RetrofitBucket bucket = ApiUtils.getRetrofitBucketForAddParticipant(user.getBaseUrl(), token,
                        participant, i == 0 ? "users" : "groups");
                    ncApi.addParticipant(credentials, bucket.getUrl(), bucket.getQueryMap()).blockingSingle();
                }
            }
        } catch (RuntimeException e) {
            // The first failing request stops the loop, and participants already added stay added.
            return Result.failure();
        } finally {
            // Posting in finally makes the list reload after both outcomes, including when the
            // catch returns failure.
            eventBus.post(new ConversationsListFetchDataEvent());
        }
        return Result.success();
    }
}
