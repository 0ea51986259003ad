package com.norsalor.talk.webrtc;

import android.content.Context;

import com.norsalor.talk.application.NextcloudTalkApplication;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * One external signaling connection.
 */
public class MagicWebSocketInstance {
    @Inject
    OkHttpClient okHttpClient;

    @Inject
    EventBus eventBus;

    @Inject
    Context context;

    public MagicWebSocketInstance() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
