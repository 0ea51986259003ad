package com.norsalor.talk.webrtc;

import com.norsalor.talk.application.NextcloudTalkApplication;
import javax.inject.Inject;
import okhttp3.OkHttpClient;

/**
 * Keeps one external signaling connection per account.
 */
public class WebSocketConnectionHelper {
    @Inject
    OkHttpClient okHttpClient;

    public WebSocketConnectionHelper() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
