package com.norsalor.talk.webrtc;

import android.content.Context;
import com.norsalor.talk.application.NextcloudTalkApplication;
import javax.inject.Inject;

/**
 * One peer connection of a call.
 */
public class MagicPeerConnectionWrapper {
    @Inject
    Context context;

    public MagicPeerConnectionWrapper() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
