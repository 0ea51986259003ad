/*
 * Fills its fields through the component's method for this class. It supplies the request that
 * removes the account from a room, which ConversationOperationWorker runs and then follows with
 * the list reload.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.json.generic.GenericOverall;
import com.norsalor.talk.utils.ApiUtils;

import io.reactivex.Observable;

/**
 * Leaves a conversation of the account on the server, then has the conversation list reload.
 */
public class LeaveConversationWorker extends ConversationOperationWorker {
    public LeaveConversationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    void inject() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    @Override
    Observable<GenericOverall> operation(NcApi ncApi, String credentials, String baseUrl, String token) {
        // The URL targets the account's own participation in the room and is built from the base
        // URL and token. The base class blocks on the returned request.
        return ncApi.removeSelfFromRoom(credentials, ApiUtils.getUrlForRemoveSelfFromRoom(baseUrl, token));
    }
}
