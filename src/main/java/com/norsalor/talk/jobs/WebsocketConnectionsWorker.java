/*
 * Runs as a WorkManager job that walks every stored account. For each account whose stored
 * external signaling settings parse to a server address, it passes that address, the account and
 * its ticket to WebSocketConnectionHelper. Accounts without usable settings are skipped, and the
 * job reports success in every case.
 */
package com.norsalor.talk.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.ExternalSignalingServer;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.webrtc.WebSocketConnectionHelper;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Connects every account that has an external signaling server to it.
 */
public class WebsocketConnectionsWorker extends Worker {
    @Inject
    UserUtils userUtils;

    public WebsocketConnectionsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        for (UserEntity user : userUtils.getUsers()) {
            ExternalSignalingServer server = externalSignalingServerOf(user);
            if (server != null) {
                WebSocketConnectionHelper.getExternalSignalingInstanceForServer(server.getExternalSignalingServer(), user,
                    server.getExternalSignalingTicket());
            }
        }
        return Result.success();
    }

    /** The account's external signaling server, or null when it signals through its server. */
    public static ExternalSignalingServer externalSignalingServerOf(UserEntity user) {
        try {
            // The account keeps these settings as a JSON string; a null string means no external
            // server, and parsing is skipped.
            ExternalSignalingServer server = user.getExternalSignalingServer() == null ? null
                : LoganSquare.parse(user.getExternalSignalingServer(), ExternalSignalingServer.class);
            // Settings that parse but carry no server address count the same as having none.
            return server == null || server.getExternalSignalingServer() == null ? null : server;
        } catch (IOException e) {
            // Malformed JSON makes LoganSquare throw IOException, which is also read as no
            // external server instead of failing the caller.
            return null;
        }
    }
}
