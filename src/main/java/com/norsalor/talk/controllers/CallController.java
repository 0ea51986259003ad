package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import javax.inject.Inject;
import okhttp3.Cache;
import org.greenrobot.eventbus.EventBus;
import org.webrtc.SurfaceViewRenderer;

/**
 * The call screen.
 */
public class CallController extends BaseController {
    @Inject
    NcApi ncApi;

    @Inject
    EventBus eventBus;

    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Inject
    Cache cache;

    SimpleDraweeView callControlEnableSpeaker;

    SurfaceViewRenderer pipVideoView;

    RelativeLayout controllerCallLayout;

    LinearLayout remoteRenderersLayout;

    LinearLayout callControls;

    SimpleDraweeView microphoneControlButton;

    SimpleDraweeView cameraControlButton;

    SimpleDraweeView cameraSwitchButton;

    TextView callStateTextView;

    LinearLayout callInfosLinearLayout;

    TextView callVoiceOrVideoTextView;

    TextView callConversationNameTextView;

    RelativeLayout callStateView;

    RelativeLayout conversationView;

    ImageView errorImageView;

    ProgressBar progressBar;

    public CallController() {
    }

    public CallController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_call, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void onEnableSpeakerphoneClick() {}

    void switchCamera() {}

    void showCallControls() {}

    void onMicrophoneClick() {}

    boolean onMicrophoneLongClick() {
        return false;
    }

    void onCameraClick() {}

    void onConnectingViewClick() {}

    void onToggleChatClick() {}

    void onHangupClick() {}
}
