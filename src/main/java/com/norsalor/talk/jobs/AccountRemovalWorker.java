/*
 * Runs once per work request. It first injects its fields, then takes every account that the user
 * store marks for deletion and processes each one in turn: it undoes the push registration,
 * deletes the account's stored entries and finally deletes the account row. blockingAwait makes
 * each deletion finish before the next step starts, so the steps of one account run strictly in
 * that order before the next account begins.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.norsalor.talk.utils.database.user.UserUtils;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Removes each account marked for deletion: its push registration at the server and the proxy,
 * its stored values, then the account itself.
 */
public class AccountRemovalWorker extends Worker {
    @Inject
    UserUtils userUtils;

    @Inject
    ArbitraryStorageUtils arbitraryStorageUtils;

    @Inject
    Retrofit retrofit;

    @Inject
    OkHttpClient okHttpClient;

    public AccountRemovalWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Injection must come first, because the fields stay null until the application component
        // fills them.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        for (UserEntity user : userUtils.getUsersScheduledForDeletion()) {
            new PushUtils().unregisterAccount(user);
            arbitraryStorageUtils.deleteAllEntriesForAccountIdentifier(user.getId()).blockingAwait();
            // The account row goes last, after the stored entries that are keyed by its id.
            userUtils.deleteUser(user.getId()).blockingAwait();
        }
        return Result.success();
    }
}
