package com.norsalor.talk.jobs;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.database.user.UserUtils;
import javax.inject.Inject;

/**
 * Shares server files into a conversation.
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
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        return Result.failure();
    }
}
