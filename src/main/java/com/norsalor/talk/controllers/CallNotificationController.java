/*
 * Shows an incoming call for one account and conversation token taken from the arguments, and
 * keeps the screen up while the server says the call goes on. On binding it injects its
 * dependencies, asks for the participants so it can label the call as voice or video, starts the
 * ringtone and vibration, and starts a chain of conversation checks five seconds apart that closes
 * the activity once the call has ended. Answering or hanging up first goes through stopRinging,
 * which cancels sound, vibration and queued checks, and onDestroy calls it again.
 */
package com.norsalor.talk.controllers;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.RingtoneSettings;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.participants.Participant;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.DisplayUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;

/**
 * The incoming-call screen: rings with the chosen call sound (and vibrates when the setting says
 * so) while the call goes on; answering goes on to the call with or without video, hanging up
 * closes it.
 */
public class CallNotificationController extends BaseController {
    /**
     * Delay in milliseconds between two checks, used both after a check finds the call going on
     * and after a failed request, so a failing server is asked again every five seconds.
     */
    static final int CALL_CHECK_MILLIS = 5000;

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

    /**
     * Account and token come from the arguments and never change; every request below is built
     * from them.
     */
    final UserEntity userBeingCalled;
    final String roomToken;
    /**
     * Stays null until the first successful check, which then loads the avatar from it.
     */
    Conversation conversation;
    /**
     * Non-null only while a ringtone is set up; stopRinging releases it and sets it back to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set only when vibration is enabled and the service is available; stopRinging cancels it and
     * sets it back to null.
     */
    Vibrator vibrator;
    /**
     * Bound to the main looper, so the delayed checks run on the UI thread where they touch views;
     * stopRinging empties it to end the check loop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the requests of this screen so that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CallNotificationController(Bundle args) {
        super(args);
        userBeingCalled = args.getParcelable(BundleKeys.KEY_USER_ENTITY);
        roomToken = args.getString(BundleKeys.KEY_ROOM_TOKEN);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_call_notification, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection has to come first, because appPreferences and ncApi are used by the calls
        // below.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        callAnswerVoiceOnlyView.setImageResource(R.drawable.ic_call_answer);
        callAnswerCameraView.setImageResource(R.drawable.ic_videocam);
        // The voice label is set before showCallKind, whose answer may replace it with the video
        // label.
        incomingCallVoiceOrVideoTextView.setText(R.string.nc_voice_call);
        showCallKind();
        startRinging();
        // conversation is null until a check has answered, and in that case checkCallGoesOn loads
        // the avatar instead.
        if (conversation != null) {
            disposables.add(DisplayUtils.loadConversationAvatar(ncApi, userBeingCalled, conversation, avatarImageView));
        }
        checkCallGoesOn();
    }

    /** Reads the conversation; a call that has ended stops the ringing and closes the screen. */
    void checkCallGoesOn() {
        // Each answer schedules the next check itself, so the checks form a chain of one request
        // at a time rather than running on a fixed timer.
        disposables.add(ncApi.getRoom(ApiUtils.getCredentials(userBeingCalled.getUsername(), userBeingCalled.getToken()),
            ApiUtils.getUrlForRoom(userBeingCalled.getBaseUrl(), roomToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> {
                // Loads the avatar only the first time a conversation arrives, so later checks
                // don't reload it.
                if (conversation == null) {
                    disposables.add(DisplayUtils.loadConversationAvatar(ncApi, userBeingCalled, roomOverall.getOcs().getData(),
                        avatarImageView));
                }
                conversation = roomOverall.getOcs().getData();
                conversationNameTextView.setText(conversation.getDisplayName());
                if (conversation.isHasCall()) {
                    handler.postDelayed(this::checkCallGoesOn, CALL_CHECK_MILLIS);
                } else {
                    hangup();
                }
            }, throwable -> handler.postDelayed(this::checkCallGoesOn, CALL_CHECK_MILLIS)));
    }

    /** A video call when someone in it has their camera on. */
    private void showCallKind() {
        disposables.add(ncApi.getPeersForCall(ApiUtils.getCredentials(userBeingCalled.getUsername(), userBeingCalled.getToken()),
            ApiUtils.getUrlForParticipants(userBeingCalled.getBaseUrl(), roomToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(participantsOverall -> {
                for (Participant participant : participantsOverall.getOcs().getData()) {
                    // Tests one bit of each participant's in-call value. Any participant with that
                    // bit set switches the label to video; if none has it, or the request fails,
                    // the voice label stays.
                    if ((participant.getInCall() & 4) != 0) {
                        incomingCallVoiceOrVideoTextView.setText(R.string.nc_video_call);
                    }
                }
            }, throwable -> { }));
    }

    private void startRinging() {
        // Without a stored setting the system default ringtone is used, and a setting that can't
        // be parsed falls back to the default. A parsed setting with no URI skips the player
        // because of the null check below.
        Uri ringtone = Settings.System.DEFAULT_RINGTONE_URI;
        String stored = appPreferences.getCallRingtoneUri();
        if (stored != null) {
            try {
                ringtone = LoganSquare.parse(stored, RingtoneSettings.class).getRingtoneUri();
            } catch (IOException e) {
                ringtone = Settings.System.DEFAULT_RINGTONE_URI;
            }
        }
        if (ringtone != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(getActivity(), ringtone);
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build());
                // prepareAsync keeps preparation off the main thread; the player starts from the
                // prepared callback and then loops.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // If setting the source or attributes fails, mediaPlayer is left null, so
                // stopRinging has nothing to release and only the vibration, if enabled, goes on.
                mediaPlayer = null;
            }
        }
        if (appPreferences.getShouldVibrateSetting()) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern alternates off and on times in milliseconds: no wait, 400 on, 800
                // off, 600 on, 800 off. Repeat index 1 restarts from the 400, so the zero wait is
                // used only once.
                vibrator.vibrate(new long[]{0, 400, 800, 600, 800}, 1);
            }
        }
    }

    private void stopRinging() {
        // Removing every queued post ends the check loop, so no scheduled check runs after the
        // ringing has stopped.
        handler.removeCallbacksAndMessages(null);
        // Both fields are set to null after stopping, so a second call, such as onDestroy after
        // answer or hangup, finds nothing to stop.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    void answerVoiceOnly() {
        answer(true);
    }

    void answerWithCamera() {
        answer(false);
    }

    private void answer(boolean voiceOnly) {
        stopRinging();
        // Copies the arguments so the call screen gets the same account and token, with the
        // voice-only choice added.
        Bundle bundle = new Bundle(getArgs());
        bundle.putBoolean(BundleKeys.KEY_CALL_VOICE_ONLY, voiceOnly);
        // Replacing the top controller removes this screen, so going back doesn't return to the
        // ringing.
        getRouter().replaceTopController(RouterTransaction.with(new CallController(bundle))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    void hangup() {
        stopRinging();
        // getActivity can return null once the controller has left its activity, and finishing is
        // skipped in that case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sound, vibration and queued checks, then cancels the outstanding requests so that
        // no answer reaches the destroyed views.
        stopRinging();
        disposables.dispose();
    }
}
