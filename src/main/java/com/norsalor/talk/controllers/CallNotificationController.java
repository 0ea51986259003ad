package com.norsalor.talk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.preferences.AppPreferences;
import javax.inject.Inject;
import okhttp3.Cache;
import org.greenrobot.eventbus.EventBus;

/**
 * The incoming-call screen.
 */
public class CallNotificationController extends BaseController {
    @Inject
    NcApi ncApi;

    @Inject
    AppPreferences appPreferences;

    @Inject
    Cache cache;

    @Inject
    EventBus eventBus;

    @Inject
    Context context;

    TextView incomingCallVoiceOrVideoTextView;

    TextView conversationNameTextView;

    SimpleDraweeView avatarImageView;

    SimpleDraweeView callAnswerVoiceOnlyView;

    SimpleDraweeView callAnswerCameraView;

    ImageView backgroundImageView;

    RelativeLayout incomingTextRelativeLayout;

    public CallNotificationController() {
    }

    public CallNotificationController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_call_notification, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void answerVoiceOnly() {}

    void answerWithCamera() {}

    void hangup() {}
}
