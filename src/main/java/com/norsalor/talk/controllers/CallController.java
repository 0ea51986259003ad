/*
 * Runs one call in a conversation. onViewBound builds the local audio and video tracks and calls
 * joinRoomAndCall, which joins the session over REST. With a websocket, the external signaling
 * server then joins the room and its roomJoined event triggers joinCall; without one, joinCall
 * runs directly and pullSignalingMessages polls the server. Both paths feed processUsersInRoom,
 * which keeps one MagicPeerConnectionWrapper per other session in the call, and processMessage,
 * which passes signaling to those wrappers; sendSignaling replies over the same channel.
 * callSession, peers and currentCallState are shared by these steps on the main thread, and hangup
 * sets ENDED so that later events and polls stop.
 */
package com.norsalor.talk.controllers;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.events.WebSocketCommunicationEvent;
import com.norsalor.talk.jobs.WebsocketConnectionsWorker;
import com.norsalor.talk.models.ExternalSignalingServer;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.participants.Participant;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.power.PowerManagerUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.webrtc.MagicPeerConnectionWrapper;
import com.norsalor.talk.webrtc.MagicWebSocketInstance;
import com.norsalor.talk.webrtc.WebSocketConnectionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;

/**
 * A call: joins the conversation's session and its call, signals through the server with each
 * other participant's session (one peer connection each, the lower session id offering), shows
 * the others and the own camera, and carries the controls: microphone, push to talk, camera,
 * switch camera, speaker, chat, hang up.
 */
public class CallController extends BaseController {
    /**
     * Delay in milliseconds after the last tap before the controls hide again: 5000, or five
     * seconds.
     */
    static final int HIDE_CONTROLS_MILLIS = 5000;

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

    /**
     * CONNECTING at start and on retry; CALLING once the call is joined or the last peer has left;
     * IN_CALL when any peer's ICE connects. RECONNECTING after a failed poll, ERROR when joining
     * fails, and ENDED after hangup.
     */
    enum CallState {
        CONNECTING, CALLING, IN_CALL, RECONNECTING, ERROR, ENDED
    }

    final UserEntity conversationUser;
    final String roomToken;
    final boolean voiceOnly;
    CallState currentCallState;
    /**
     * This device's session id. It is null until the room is joined, and processUsersInRoom and
     * processMessage rely on it being set.
     */
    String callSession;
    boolean audioOn = true;
    boolean videoOn;
    boolean pushToTalk;
    boolean speakerOn;
    /**
     * Maps each session id to its connection; insertion order is the order the renderers are laid
     * out.
     */
    final Map<String, MagicPeerConnectionWrapper> peers = new LinkedHashMap<>();
    /** session id -> the user in it, and user id -> the name shown */
    private final Map<String, String> sessionUsers = new HashMap<>();
    private final Map<String, String> displayNames = new HashMap<>();
    private final PeerConnectionFactory peerConnectionFactory = new PeerConnectionFactory();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Main-looper handler for the poll retry and for hiding controls; hangup removes all its
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    MediaStream localStream;
    AudioTrack localAudioTrack;
    VideoTrack localVideoTrack;
    CameraVideoCapturer videoCapturer;
    MagicWebSocketInstance webSocket;
    PowerManagerUtils powerManagerUtils;

    public CallController(Bundle args) {
        super(args);
        conversationUser = args.getParcelable(BundleKeys.KEY_USER_ENTITY);
        roomToken = args.getString(BundleKeys.KEY_ROOM_TOKEN);
        voiceOnly = args.getBoolean(BundleKeys.KEY_CALL_VOICE_ONLY);
        // A voice call starts with the camera off, but the camera can still be turned on later.
        videoOn = !voiceOnly;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_call, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        callVoiceOrVideoTextView.setText(voiceOnly ? R.string.nc_voice_call : R.string.nc_video_call);
        microphoneControlButton.setImageResource(R.drawable.ic_mic);
        cameraControlButton.setImageResource(R.drawable.ic_videocam);
        cameraSwitchButton.setImageResource(R.drawable.ic_switch_camera);
        callControlEnableSpeaker.setImageResource(R.drawable.ic_speaker);
        ((SimpleDraweeView) view.findViewById(R.id.callControlToggleChat)).setImageResource(R.drawable.ic_chat);
        // Ends push to talk when the finger lifts; returning false lets the button still receive
        // its click and long click.
        microphoneControlButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && pushToTalk) {
                pushToTalk = false;
                setMicrophone(false);
            }
            return false;
        });
        // Audio is always in the local stream. The video track exists from the start but joins the
        // stream only when video is on, so a voice call sends no video until onCameraClick adds
        // it.
        localStream = peerConnectionFactory.createLocalMediaStream("NCMS");
        localAudioTrack = peerConnectionFactory.createAudioTrack("NCa0");
        localStream.addTrack(localAudioTrack);
        localVideoTrack = peerConnectionFactory.createVideoTrack("NCv0");
        localVideoTrack.setEnabled(videoOn);
        if (videoOn) {
            localStream.addTrack(localVideoTrack);
        }
        videoCapturer = peerConnectionFactory.createCameraCapturer();
        pipVideoView.setMirror(true);
        pipVideoView.setVisibility(videoOn ? View.VISIBLE : View.INVISIBLE);
        cameraSwitchButton.setVisibility(videoOn ? View.VISIBLE : View.GONE);
        cameraControlButton.setAlpha(videoOn ? 1.0f : 0.5f);
        callControlEnableSpeaker.setAlpha(speakerOn ? 1.0f : 0.5f);
        powerManagerUtils = new PowerManagerUtils();
        // Paired with endCall in hangup.
        powerManagerUtils.startCall();
        setCallState(CallState.CONNECTING);
        joinRoomAndCall();
    }

    private String credentials() {
        return ApiUtils.getCredentials(conversationUser.getUsername(), conversationUser.getToken());
    }

    void setCallState(CallState state) {
        currentCallState = state;
        // The state overlay hides only in IN_CALL; ERROR swaps the spinner for the error image.
        callStateView.setVisibility(state == CallState.IN_CALL ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == CallState.ERROR ? View.INVISIBLE : View.VISIBLE);
        errorImageView.setVisibility(state == CallState.ERROR ? View.VISIBLE : View.GONE);
        switch (state) {
            case CONNECTING:
                callStateTextView.setText(R.string.nc_connecting_call);
                break;
            case CALLING:
                callStateTextView.setText(R.string.nc_calling);
                break;
            case RECONNECTING:
                callStateTextView.setText(R.string.nc_call_reconnecting);
                break;
            case ERROR:
                callStateTextView.setText(R.string.nc_call_error);
                break;
            // IN_CALL and ENDED show no text.
            default:
                callStateTextView.setText(null);
        }
    }

    /**
     * Joins the session; with an external signaling server joins its room first and then the call
     * (signaling over the websocket), else joins the call and signals through the server.
     */
    private void joinRoomAndCall() {
        ExternalSignalingServer external = WebsocketConnectionsWorker.externalSignalingServerOf(
            userUtils.getUserWithId(conversationUser.getId()));
        // The webSocket == null check keeps a retry from onConnectingViewClick from registering
        // with EventBus twice, which EventBus rejects with an exception.
        if (external != null && webSocket == null) {
            webSocket = WebSocketConnectionHelper.getExternalSignalingInstanceForServer(external.getExternalSignalingServer(),
                conversationUser, external.getExternalSignalingTicket());
            eventBus.register(this);
        }
        disposables.add(ncApi.joinRoom(credentials(), ApiUtils.getUrlForParticipantsActive(conversationUser.getBaseUrl(), roomToken), "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> {
                callConversationNameTextView.setText(roomOverall.getOcs().getData().getDisplayName());
                if (webSocket != null) {
                    // With the websocket, joinCall waits for the roomJoined event, because the
                    // call needs the websocket's session id.
                    webSocket.joinRoomWithRoomTokenAndSession(roomToken, roomOverall.getOcs().getData().getSessionId());
                } else {
                    callSession = roomOverall.getOcs().getData().getSessionId();
                    joinCall();
                }
            }, throwable -> setCallState(CallState.ERROR)));
    }

    private void joinCall() {
        // Bit flags sent to the server: 1|2 = 3 for voice only, and 1|2|4 = 7 with video.
        int flags = 1 | 2 | (voiceOnly ? 0 : 4);
        disposables.add(ncApi.joinCall(credentials(), ApiUtils.getUrlForCall(conversationUser.getBaseUrl(), roomToken), flags)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(joined -> {
                if (currentCallState != CallState.IN_CALL) {
                    // the others' connection can be made before the server's answer comes
                    setCallState(CallState.CALLING);
                }
                // Without a websocket, signaling arrives only through polling, which starts once
                // the call is joined.
                if (webSocket == null) {
                    pullSignalingMessages();
                }
            }, throwable -> setCallState(CallState.ERROR)));
    }

    /** What the external signaling server tells about this call. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketCommunicationEvent event) throws JSONException {
        // Events that arrive after hangup do nothing.
        if (currentCallState == CallState.ENDED) {
            return;
        }
        switch (event.type) {
            case "roomJoined":
                // Only this room's first roomJoined starts the call; once callSession is set,
                // repeats are ignored.
                if (roomToken.equals(event.data) && callSession == null) {
                    callSession = webSocket.getSessionId();
                    joinCall();
                }
                break;
            case "participantsUpdate":
                // Participant updates and messages that arrive before the call session exists are
                // dropped.
                if (callSession != null) {
                    processUsersInRoom(new JSONArray(event.data));
                }
                break;
            case "signalingMessage":
                if (callSession != null) {
                    processMessage(new JSONObject(event.data));
                }
                break;
            default:
        }
    }

    /** Waits for who is in the call and the messages for this session, handles them, and asks again. */
    private void pullSignalingMessages() {
        // Stops the poll loop once the call has ended or the controller is detached.
        if (currentCallState == CallState.ENDED || !isAttached()) {
            return;
        }
        disposables.add(ncApi.pullSignalingMessages(credentials(), ApiUtils.getUrlForSignaling(conversationUser.getBaseUrl(), roomToken))
            .map(body -> new JSONObject(body.string()).getJSONObject("ocs").getJSONArray("data"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(messages -> {
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    if ("usersInRoom".equals(message.getString("type"))) {
                        processUsersInRoom(message.getJSONArray("data"));
                    } else if ("message".equals(message.getString("type"))) {
                        processMessage(new JSONObject(message.getString("data")));
                    }
                }
                // The next poll starts only after this batch is handled, so polls do not overlap.
                pullSignalingMessages();
            }, throwable -> {
                if (currentCallState != CallState.ENDED) {
                    // A failed poll is retried after 1000 ms, with the state shown as
                    // reconnecting.
                    setCallState(CallState.RECONNECTING);
                    handler.postDelayed(this::pullSignalingMessages, 1000);
                }
            }));
    }

    /** A connection for each other session in the call, none for sessions that left. */
    void processUsersInRoom(JSONArray users) throws JSONException {
        Set<String> inCall = new HashSet<>();
        boolean unknownUser = false;
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            String session = user.getString("sessionId");
            String userId = user.optString("userId");
            // Every session's user is recorded, even sessions not in the call, so renderers can
            // look up names.
            sessionUsers.put(session, userId);
            // An empty userId is never looked up. A new user id gets itself as a placeholder name
            // and triggers one fetch for the whole batch.
            if (!userId.isEmpty() && !displayNames.containsKey(userId)) {
                displayNames.put(userId, userId);
                unknownUser = true;
            }
            // Skips the own session and any session whose inCall has bit 1 clear: inCall 7 or 3
            // counts, 0 does not.
            if (session.equals(callSession) || (user.getInt("inCall") & 1) == 0) {
                continue;
            }
            inCall.add(session);
            if (!peers.containsKey(session)) {
                // Exactly one side offers. With own session "a1" and other "b2",
                // "a1".compareTo("b2") < 0, so this side initiates, and the other side, comparing
                // the other way, waits for the offer.
                createPeer(session, callSession.compareTo(session) < 0);
            }
        }
        // Iterates a copy because removePeer changes peers; sessions absent from this list or no
        // longer in the call are closed.
        for (String session : new ArrayList<>(peers.keySet())) {
            if (!inCall.contains(session)) {
                removePeer(session);
            }
        }
        if (unknownUser) {
            fetchDisplayNames();
        }
    }

    /** The names of the conversation's participants, for the sessions' users. */
    private void fetchDisplayNames() {
        disposables.add(ncApi.getPeersForCall(credentials(), ApiUtils.getUrlForParticipants(conversationUser.getBaseUrl(), roomToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(participantsOverall -> {
                for (Participant participant : participantsOverall.getOcs().getData()) {
                    // Participants without a user id or name are skipped, so their placeholders
                    // stay.
                    if (participant.getUserId() != null && participant.getName() != null) {
                        displayNames.put(participant.getUserId(), participant.getName());
                    }
                }
                updateRenderers();
            }, throwable -> { }));
    }

    /** A message from another session; one from a session not known yet starts its connection. */
    void processMessage(JSONObject message) throws JSONException {
        String from = message.optString("from");
        // Drops messages with no sender, echoes of this device's own messages, and messages for
        // another room; a message without roomToken counts as this room's.
        if (from.isEmpty() || from.equals(callSession) || !roomToken.equals(message.optString("roomToken", roomToken))) {
            return;
        }
        MagicPeerConnectionWrapper peer = peers.get(from);
        if (peer == null) {
            // A session with no connection yet can start one only with an offer; answers or
            // candidates from unknown sessions are dropped.
            if (!"offer".equals(message.optString("type"))) {
                return;
            }
            peer = createPeer(from, false);
        }
        // A missing payload is passed as an empty object, so the wrapper never receives null.
        peer.onSignaling(message.getString("type"), message.optJSONObject("payload") == null ? new JSONObject()
            : message.getJSONObject("payload"));
        // Renderers are rebuilt after each message, since a message can change a peer's stream or
        // its mute state.
        updateRenderers();
    }

    private MagicPeerConnectionWrapper createPeer(String session, boolean initiates) {
        // Each connection gets a new empty list, its session id, the shared local stream and
        // whether it offers.
        MagicPeerConnectionWrapper peer = new MagicPeerConnectionWrapper(peerConnectionFactory, new ArrayList<>(), session,
            localStream, initiates, new MagicPeerConnectionWrapper.Listener() {
            @Override
            public void sendSignaling(String to, String type, JSONObject payload) {
                CallController.this.sendSignaling(to, type, payload);
            }

            @Override
            public void onRemoteStream(MagicPeerConnectionWrapper wrapper, MediaStream stream) {
                updateRenderers();
            }

            @Override
            public void onConnectionChange(MagicPeerConnectionWrapper wrapper, PeerConnection.IceConnectionState state) {
                // Any one peer connecting moves the call to IN_CALL; other ICE states leave the
                // call state alone.
                if (state == PeerConnection.IceConnectionState.CONNECTED) {
                    setCallState(CallState.IN_CALL);
                }
            }
        });
        // Stored before returning, so the next users list does not create a second connection for
        // the same session.
        peers.put(session, peer);
        return peer;
    }

    private void removePeer(String session) {
        MagicPeerConnectionWrapper peer = peers.remove(session);
        if (peer != null) {
            peer.close();
        }
        updateRenderers();
        // When the last peer goes, the call waits again as CALLING.
        if (peers.isEmpty() && currentCallState == CallState.IN_CALL) {
            setCallState(CallState.CALLING);
        }
    }

    /** One renderer with the peer's name (and whether it is muted) for each connected peer. */
    void updateRenderers() {
        // All renderers are rebuilt from scratch on each change; peers without a remote stream yet
        // get none.
        remoteRenderersLayout.removeAllViews();
        for (MagicPeerConnectionWrapper peer : peers.values()) {
            if (peer.getRemoteStream() == null) {
                continue;
            }
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.call_item, remoteRenderersLayout, false);
            // Tagged with the session id so a view can be traced back to its peer.
            item.setTag(peer.getSessionId());
            // Video shows only when the peer reports video on and its stream has a video track;
            // INVISIBLE keeps the tile's size.
            item.findViewById(R.id.surface_view).setVisibility(peer.isRemoteVideoOn()
                && !peer.getRemoteStream().videoTracks.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            // Looks up session, then user, then name. A session without a known user or name shows
            // an empty name, since HashMap accepts the null key and getOrDefault then returns "".
            String name = displayNames.getOrDefault(sessionUsers.get(peer.getSessionId()), "");
            ((TextView) item.findViewById(R.id.peer_nick_text_view)).setText(peer.isRemoteAudioOn() ? name
                : name + " (" + getResources().getString(R.string.nc_muted) + ")");
            remoteRenderersLayout.addView(item);
        }
    }

    void sendSignaling(String to, String type, JSONObject payload) {
        try {
            // Sets roomToken so that processMessage on the receiving side accepts the message for
            // this room.
            JSONObject message = new JSONObject().put("to", to).put("type", type).put("payload", payload)
                .put("roomType", "video").put("roomToken", roomToken);
            if (webSocket != null) {
                webSocket.sendCallMessage(to, message);
                return;
            }
            // Over REST the message goes as a string inside a one-element array, tagged with this
            // device's session; a failed send is ignored.
            JSONArray messages = new JSONArray().put(new JSONObject().put("ev", "message").put("sessionId", callSession)
                .put("fn", message.toString()));
            disposables.add(ncApi.sendSignalingMessages(credentials(), ApiUtils.getUrlForSignaling(conversationUser.getBaseUrl(),
                roomToken), messages.toString())
                .subscribeOn(Schedulers.io())
                .subscribe(sent -> { }, throwable -> { }));
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and callers need no handling.
            throw new IllegalStateException(e);
        }
    }

    private void sendMediaState(String media, boolean on) {
        // Sends the mute state to every connected session, named "audio" or "video".
        for (String session : peers.keySet()) {
            try {
                sendSignaling(session, on ? "unmute" : "mute", new JSONObject().put("name", media));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void setMicrophone(boolean on) {
        audioOn = on;
        // Toggles the track rather than removing it, so no renegotiation is needed.
        localAudioTrack.setEnabled(on);
        microphoneControlButton.setAlpha(on ? 1.0f : 0.5f);
        sendMediaState("audio", on);
    }

    void onMicrophoneClick() {
        // Taps do nothing while push to talk holds the microphone open.
        if (pushToTalk) {
            return;
        }
        setMicrophone(!audioOn);
    }

    /** In a muted call, a long press talks until the finger lifts. */
    boolean onMicrophoneLongClick() {
        // Acts only when muted; returning true consumes the long press either way.
        if (!audioOn) {
            pushToTalk = true;
            setMicrophone(true);
        }
        return true;
    }

    void onCameraClick() {
        videoOn = !videoOn;
        // Turning the camera on for the first time in a voice call adds the track and has every
        // peer send a new offer so the track is negotiated. Later toggles only enable or disable
        // it.
        if (videoOn && localStream.videoTracks.isEmpty()) {
            localStream.addTrack(localVideoTrack);
            for (MagicPeerConnectionWrapper peer : peers.values()) {
                peer.sendOffer();
            }
        }
        localVideoTrack.setEnabled(videoOn);
        cameraControlButton.setAlpha(videoOn ? 1.0f : 0.5f);
        pipVideoView.setVisibility(videoOn ? View.VISIBLE : View.INVISIBLE);
        cameraSwitchButton.setVisibility(videoOn ? View.VISIBLE : View.GONE);
        sendMediaState("video", videoOn);
    }

    void switchCamera() {
        videoCapturer.switchCamera();
        // Mirrors the preview only for the front camera.
        pipVideoView.setMirror(videoCapturer.isFrontFacing());
    }

    void onEnableSpeakerphoneClick() {
        speakerOn = !speakerOn;
        // Speakerphone is device-wide audio routing, which hangup resets if it was on.
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(speakerOn);
        callControlEnableSpeaker.setAlpha(speakerOn ? 1.0f : 0.5f);
    }

    /** Leaves the call and the session, closes the connections, and goes back. */
    void onHangupClick() {
        hangup();
        // Inside the call activity the whole activity closes; elsewhere this controller is popped
        // from its router.
        if (getActivity() instanceof MagicCallActivity) {
            getActivity().finish();
        } else {
            getRouter().popController(this);
        }
    }

    private void hangup() {
        // Runs at most once, although onHangupClick and onDestroy both call it.
        if (currentCallState == CallState.ENDED) {
            return;
        }
        // ENDED is set first, so polls, websocket events and retries that run later return at
        // once.
        currentCallState = CallState.ENDED;
        // clear, rather than dispose, cancels pending requests but keeps the composite; onDestroy
        // disposes it afterward.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        for (String session : new ArrayList<>(peers.keySet())) {
            // Each connection is closed and removed; iterating a copy avoids changing peers under
            // the loop.
            peers.remove(session).close();
        }
        powerManagerUtils.endCall();
        // Uses the application's audio service because the activity may already be finishing.
        if (speakerOn) {
            speakerOn = false;
            ((AudioManager) NextcloudTalkApplication.Companion.getSharedApplication().getSystemService(Context.AUDIO_SERVICE))
                .setSpeakerphoneOn(false);
        }
        if (webSocket != null) {
            // Unregistered before leaving, so no more websocket events reach this controller.
            eventBus.unregister(this);
            webSocket.joinRoomWithRoomTokenAndSession("", null);
        }
        // Leaving the call and then the session is not added to disposables, so it still completes
        // after this controller is gone; its errors are ignored.
        ncApi.leaveCall(credentials(), ApiUtils.getUrlForCall(conversationUser.getBaseUrl(), roomToken))
            .flatMap(left -> ncApi.leaveRoom(credentials(), ApiUtils.getUrlForParticipantsActive(conversationUser.getBaseUrl(), roomToken)))
            .subscribeOn(Schedulers.io())
            .subscribe(left -> { }, throwable -> { });
    }

    /** The conversation's chat shown beside the call, and hidden again. */
    void onToggleChatClick() {
        if (!(getActivity() instanceof MagicCallActivity)) {
            return;
        }
        MagicCallActivity activity = (MagicCallActivity) getActivity();
        Router chatRouter = activity.getChatRouter();
        View chatContainer = activity.findViewById(R.id.chatControllerView);
        // The first toggle creates the chat from this controller's arguments and shows it; later
        // toggles only flip its visibility.
        if (!chatRouter.hasRootController()) {
            chatRouter.setRoot(RouterTransaction.with(new ChatController(getArgs())));
            chatContainer.setVisibility(View.VISIBLE);
        } else {
            chatContainer.setVisibility(chatContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    void showCallControls() {
        callControls.setVisibility(View.VISIBLE);
        callInfosLinearLayout.setVisibility(View.VISIBLE);
        // Removing first restarts the 5000 ms timer on each tap instead of stacking hides.
        handler.removeCallbacks(hideCallControls);
        handler.postDelayed(hideCallControls, HIDE_CONTROLS_MILLIS);
    }

    private final Runnable hideCallControls = () -> {
        // Controls stay visible while connecting, calling, reconnecting or in error.
        if (currentCallState == CallState.IN_CALL) {
            callControls.setVisibility(View.INVISIBLE);
            callInfosLinearLayout.setVisibility(View.INVISIBLE);
        }
    };

    void onConnectingViewClick() {
        // Only a failed join can be retried by tapping the state view, and the retry restarts from
        // CONNECTING.
        if (currentCallState == CallState.ERROR) {
            setCallState(CallState.CONNECTING);
            joinRoomAndCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the call if hang up was never tapped; the composite is then disposed for good.
        hangup();
        disposables.dispose();
    }
}
