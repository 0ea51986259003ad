/*
 * Drives the call screen through Robolectric with alice logged in, while bob exists only as
 * messages the test puts into the server or reads from it. Each test starts the app as alice and
 * opens MagicCallActivity, either through the chat's call menu or directly as a notification
 * would. The test then injects bob's answers, offers, mute messages or leaving, and checks what
 * the screen and the server show. One test uses the external signaling server, with bob as a raw
 * WebSocket client, and drops alice's socket to check that the connection resumes the same
 * session.
 */
package com.norsalor.talk;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.bluelinelabs.conductor.Controller;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.bundle.BundleKeys;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alice calls in the app; Bob's side is played through the stand-in server's signaling with the
 * same description and candidate messages his app would send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class CallTest extends AppRun {

    private ActivityController<MagicCallActivity> call;

    /** The call screen closes with the test, as the app would close it. */
    @org.junit.After
    public void endCall() {
        // isDestroyed covers a test that already ended the call itself, as
        // incomingCallAnsweredOrDeclined does, so the activity is not destroyed twice.
        if (call != null && !call.get().isDestroyed()) {
            call.pause().stop().destroy();
            idle();
        }
    }

    /** Alice's call: from the call buttons of the chat, or the one a call notification opens. */
    private MagicCallActivity startCall(String token, boolean fromNotification, boolean voiceOnly) {
        startAppAs("alice", "alice-password");
        // Carries the stored account, the conversation token and the start-call flag. The chat
        // route below uses only the extras to build the chat, then replaces this intent with the
        // one the menu starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicCallActivity.class)
            .putExtra(BundleKeys.KEY_USER_ENTITY, (android.os.Parcelable) userUtils().getCurrentUser())
            .putExtra(BundleKeys.KEY_ROOM_TOKEN, token)
            .putExtra(BundleKeys.KEY_FROM_NOTIFICATION_START_CALL, true);
        // From the chat: the chat controller is pushed, its voice or video menu item is selected,
        // and the activity it would start becomes the call intent. MainActivity is then paused and
        // stopped, as it would be behind the call screen.
        if (!fromNotification) {
            router().pushController(com.bluelinelabs.conductor.RouterTransaction.with(
                new com.norsalor.talk.controllers.ChatController(intent.getExtras())));
            idle();
            assertTrue(top().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(voiceOnly
                ? R.id.conversation_voice_call : R.id.conversation_video_call)));
            intent = shadowOf(activity).getNextStartedActivity();
            activityController.pause().stop();
        }
        // setup() runs create, start and resume; idle() then lets posted work run.
        call = Robolectric.buildActivity(MagicCallActivity.class, intent).setup();
        idle();
        return call.get();
    }

    private Controller callTop() {
        return call.get().getRouter().getBackstack().get(call.get().getRouter().getBackstackSize() - 1).controller();
    }

    private String stateText() {
        return ((TextView) callTop().getView().findViewById(R.id.callStateTextView)).getText().toString();
    }

    /**
     * Polls the server's queue of signaling for bob in this conversation until a message of the
     * given type appears, and returns the first match. The one-element array lets the lambda hand
     * the match out, and a JSON error in any message fails the wait at once.
     */
    private JSONObject waitForSignal(String token, String type) {
        JSONObject[] found = new JSONObject[1];
        idleUntil("a " + type + " for bob", () -> {
            try {
                for (String message : server.pendingSignaling(token, "bob")) {
                    JSONObject json = new JSONObject(message);
                    if (type.equals(json.getString("type"))) {
                        found[0] = json;
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return found[0];
    }

    /** The type of the newest message waiting for bob. */
    private String lastSignalFor(String token) {
        // Returns an empty string when nothing is waiting, so conditions comparing with mute or
        // unmute stay false instead of throwing.
        List<String> pending = server.pendingSignaling(token, "bob");
        try {
            return pending.isEmpty() ? "" : new JSONObject(pending.get(pending.size() - 1)).getString("type");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One audio and one video media line; used wherever bob sends both media kinds.
     */
    private static final String AUDIO_AND_VIDEO = "v=0\r\nm=audio 9 RTP/SAVPF 111\r\nm=video 9 RTP/SAVPF 96\r\n";

    /** Bob answers Alice's offer with his description and a candidate. */
    private void bobAnswers(String token, JSONObject offer, String sdp) throws Exception {
        // Both messages go from bob to the session in the offer's from field, so the app matches
        // them to its connection with bob. The candidate points at a local host port.
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "answer")
            .put("payload", new JSONObject().put("type", "answer").put("sdp", sdp)));
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "candidate")
            .put("payload", new JSONObject().put("candidate", new JSONObject().put("sdpMid", "0").put("sdpMLineIndex", 0)
                .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"))));
    }

    @Test
    public void callWithBobAndEachControl() throws Exception {
        String token = server.createConversation("alice", 1, null, "bob");
        // Bob is in the call before alice starts, so the app finds a peer to offer to.
        server.joinCall(token, "bob", 7);
        startCall(token, false, false);
        JSONObject offer = waitForSignal(token, "offer");
        // A video call's offer must contain a video media line, and alice must already be in the
        // call on the server.
        assertTrue(offer.getJSONObject("payload").getString("sdp").contains("m=video"));
        assertTrue(server.inCall(token, "alice"));
        bobAnswers(token, offer, AUDIO_AND_VIDEO);
        View callView = callTop().getView();
        // The state overlay is hidden once the connection with bob is up.
        idleUntil("in the call", () -> callView.findViewById(R.id.callStateRelativeLayoutView).getVisibility() == View.GONE);
        LinearLayoutChild bob = new LinearLayoutChild(callView);
        idleUntil("bob's name", () -> bob.name().equals("Bob Baker"));
        // A wake lock is held during the call; the last assertion checks that hanging up releases
        // it.
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());

        // A click mutes the microphone, and a mute named audio goes to bob.
        callView.findViewById(R.id.call_control_microphone).performClick();
        idle();
        assertEquals("audio", waitForSignal(token, "mute").getJSONObject("payload").getString("name"));
        // A long press talks while held, sending unmute; the touch that ends the press mutes
        // again.
        callView.findViewById(R.id.call_control_microphone).performLongClick();
        idleUntil("talking while held", () -> lastSignalFor(token).equals("unmute"));
        // An ACTION_UP event ends the press. lastSignalFor looks only at the newest message, so
        // the older mute and unmute still queued do not satisfy the wait.
        callView.findViewById(R.id.call_control_microphone).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil("muted again on release", () -> lastSignalFor(token).equals("mute"));
        // The first camera click turns video off and hides alice's small view; the second turns it
        // back on and shows the switch-camera button.
        callView.findViewById(R.id.call_control_camera).performClick();
        idle();
        assertEquals(View.INVISIBLE, callView.findViewById(R.id.pip_video_view).getVisibility());
        callView.findViewById(R.id.call_control_camera).performClick();
        idle();
        assertEquals(View.VISIBLE, callView.findViewById(R.id.call_control_switch_camera).getVisibility());
        callView.findViewById(R.id.call_control_switch_camera).performClick();
        idle();
        // After switching, the small view's horizontal scale is 1, so it is not mirrored.
        assertEquals(1f, callView.findViewById(R.id.pip_video_view).getScaleX(), 0f);
        callView.findViewById(R.id.callControlEnableSpeaker).performClick();
        idle();
        assertTrue(((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

        // Bob's audio mute makes his name line read with the muted suffix.
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "mute")
            .put("payload", new JSONObject().put("name", "audio")));
        idleUntil("bob shown muted", () -> new LinearLayoutChild(callView).name().equals("Bob Baker (muted)"));

        // Tapping the remote area shows the controls.
        callView.findViewById(R.id.remote_renderers_layout).performClick();
        assertEquals(View.VISIBLE, callView.findViewById(R.id.callControlsLinearLayout).getVisibility());
        // idleFor moves the paused looper's clock six seconds ahead, so the hide timer fires
        // without waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(View.INVISIBLE, callView.findViewById(R.id.callControlsLinearLayout).getVisibility());

        callView.findViewById(R.id.callControlToggleChat).performClick();
        idle();
        // The chat toggle shows the chat inside the call activity.
        assertEquals(View.VISIBLE, call.get().findViewById(R.id.chatControllerView).getVisibility());

        callView.findViewById(R.id.callControlHangupView).performClick();
        // Hanging up takes alice out of the call on the server, finishes the activity and releases
        // the wake lock.
        idleUntil("left the call", () -> !server.inCall(token, "alice"));
        assertTrue(call.get().isFinishing());
        assertFalse(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void participantLeavingAndUnknownSessions() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        server.joinCall(token, "bob", 3);
        // A voice-only call in a named conversation: the offer has audio but no video.
        startCall(token, false, true);
        JSONObject offer = waitForSignal(token, "offer");
        assertTrue(offer.getJSONObject("payload").getString("sdp").contains("m=audio"));
        assertFalse(offer.getJSONObject("payload").getString("sdp").contains("m=video"));
        // Bob answers with audio only, so his video surface stays invisible.
        bobAnswers(token, offer, "v=0\r\nm=audio 9 RTP/SAVPF 111\r\n");
        View callView = callTop().getView();
        idleUntil("in the call", () -> callView.findViewById(R.id.callStateRelativeLayoutView).getVisibility() == View.GONE);
        View bobsVideo = ((android.view.ViewGroup) callView.findViewById(R.id.remote_renderers_layout)).getChildAt(0)
            .findViewById(R.id.surface_view);
        assertEquals(View.INVISIBLE, bobsVideo.getVisibility());

        // Turning on alice's camera makes the app offer again with a video line. Bob's own offer
        // with video then makes his surface visible.
        callView.findViewById(R.id.call_control_camera).performClick();
        idleUntil("alice's video offered to bob", () -> server.pendingSignaling(token, "bob").stream()
            .anyMatch(message -> message.contains("\"offer\"") && message.contains("m=video")));
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "offer")
            .put("payload", new JSONObject().put("type", "offer").put("sdp", AUDIO_AND_VIDEO)));
        idleUntil("bob's video shown", () -> ((android.view.ViewGroup) callView.findViewById(R.id.remote_renderers_layout))
            .getChildAt(0).findViewById(R.id.surface_view).getVisibility() == View.VISIBLE);

        // A candidate whose from is an unknown session must not add a second renderer.
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "candidate")
            .put("from", "stranger-" + token).put("payload", new JSONObject().put("candidate", new JSONObject()
                .put("sdpMid", "0").put("sdpMLineIndex", 0).put("candidate", "candidate:9 1 udp 1 127.0.0.1 50009 typ host"))));
        // The wait on bob's name line after his unmute gives both messages time to be handled
        // before the renderer count is checked.
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "unmute")
            .put("payload", new JSONObject().put("name", "audio")));
        idleUntil("the stranger's message passed", () -> new LinearLayoutChild(callView).name().equals("Bob Baker"));
        assertEquals(1, ((android.widget.LinearLayout) callView.findViewById(R.id.remote_renderers_layout)).getChildCount());
        // After joinCall with 0 for bob, his renderer disappears and the screen returns to the
        // calling text.
        server.joinCall(token, "bob", 0);
        idleUntil("bob gone", () -> ((android.widget.LinearLayout) callView.findViewById(R.id.remote_renderers_layout))
            .getChildCount() == 0);
        assertEquals(activity.getString(R.string.nc_calling), stateText());
    }

    @Test
    public void refusedJoinShowsTheErrorAndATapTriesAgain() {
        String token = server.createConversation("bob", 3, "Open");
        // The password makes alice's join fail, and the call screen shows the error text.
        server.setPassword(token, "secret");
        startCall(token, false, true);
        idleUntil("the error", () -> stateText().equals(activity.getString(R.string.nc_call_error)));
        // Once the password is cleared, a tap on the state overlay tries the join again, and alice
        // ends up in the call waiting for others.
        server.setPassword(token, "");
        callTop().getView().findViewById(R.id.callStateRelativeLayoutView).performClick();
        idleUntil("waiting for the others", () -> stateText().equals(activity.getString(R.string.nc_calling)));
        assertTrue(server.inCall(token, "alice"));
    }

    @Test
    public void incomingCallAnsweredOrDeclined() throws Exception {
        // Bob is already in the call and vibration is switched on, so opening from a notification
        // shows a ringing screen that vibrates.
        String token = server.createConversation("bob", 1, null, "alice");
        server.joinCall(token, "bob", 7);
        net.orange_box.storebox.StoreBox.create(RuntimeEnvironment.getApplication(),
            com.norsalor.talk.utils.preferences.AppPreferences.class).setVibrateSetting(true);
        MagicCallActivity incoming = startCall(token, true, false);
        android.os.Vibrator vibrator = (android.os.Vibrator) RuntimeEnvironment.getApplication()
            .getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        Controller ringing = callTop();
        // The ringing screen shows bob's display name as the conversation name and labels the call
        // as video.
        idleUntil("the caller's conversation", () -> ((TextView) ringing.getView().findViewById(R.id.conversationNameTextView))
            .getText().toString().equals("Bob Baker"));
        idleUntil("a video call", () -> ((TextView) ringing.getView().findViewById(R.id.incomingCallVoiceOrVideoTextView))
            .getText().toString().equals(activity.getString(R.string.nc_video_call)));
        // Answering with the camera stops the vibration and replaces the ringing screen with the
        // call controller, which then offers to bob.
        ringing.getView().findViewById(R.id.callAnswerCameraView).performClick();
        idle();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(callTop() instanceof com.norsalor.talk.controllers.CallController);
        waitForSignal(token, "offer");
        // Closes the first call screen before a second notification opens another one.
        endCall();

        MagicCallActivity second = startCall(token, true, false);
        // Declining with hangup finishes the activity, and nothing is queued for alice.
        second.findViewById(R.id.callControlHangupView).performClick();
        idle();
        assertTrue(second.isFinishing());
        List<String> none = server.pendingSignaling(token, "alice");
        assertTrue(none.isEmpty());
        assertFalse(incoming == second);
    }

    /** The first remote renderer's name line. */
    private static final class LinearLayoutChild {
        private final View callView;

        LinearLayoutChild(View callView) {
            this.callView = callView;
        }

        String name() {
            android.widget.LinearLayout renderers = callView.findViewById(R.id.remote_renderers_layout);
            return renderers.getChildCount() == 0 ? ""
                : ((TextView) renderers.getChildAt(0).findViewById(R.id.peer_nick_text_view)).getText().toString();
        }
    }

    /** Bob's app on the external signaling server: answers offers, offers when his session is the lower one. */
    private final class BobOnWebSocket extends okhttp3.WebSocketListener {
        /**
         * Filled on OkHttp's thread and read on the test thread through next().
         */
        final java.util.concurrent.BlockingQueue<JSONObject> received = new java.util.concurrent.LinkedBlockingQueue<>();
        okhttp3.WebSocket socket;
        String session;

        BobOnWebSocket(String url, String ticket) {
            // Connects straight to the /spreed path and sends bob's hello with his user id and
            // ticket at once; OkHttp queues the text until the socket is open.
            socket = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder().url(url + "/spreed").build(), this);
            try {
                socket.send(new JSONObject().put("type", "hello").put("hello", new JSONObject().put("version", "1.0")
                    .put("auth", new JSONObject().put("url", baseUrl).put("params", new JSONObject().put("userid", "bob")
                        .put("ticket", ticket)))).toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, String text) {
            try {
                received.add(new JSONObject(text));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Messages taken from the queue but not yet asked for; next() searches here first.
         */
        private final java.util.List<JSONObject> kept = new java.util.ArrayList<>();

        /** The next message of that type; the others stay for later calls. */
        JSONObject next(String type) throws Exception {
            // For up to 20 seconds: searches kept for the type, turns the main looper so the app
            // can send, then waits up to 20 ms for one more message to keep.
            long end = System.currentTimeMillis() + 20_000;
            while (System.currentTimeMillis() < end) {
                for (JSONObject message : kept) {
                    if (type.equals(message.getString("type"))) {
                        kept.remove(message);
                        return message;
                    }
                }
                idle();
                JSONObject message = received.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (message != null) {
                    kept.add(message);
                }
            }
            throw new AssertionError("no " + type);
        }

        void send(String to, String type, JSONObject payload) throws Exception {
            // Wraps the payload the way the app's signaling data looks, with to, type and payload,
            // and addresses it to a session id.
            socket.send(new JSONObject().put("type", "message").put("message", new JSONObject()
                .put("recipient", new JSONObject().put("type", "session").put("sessionid", to))
                .put("data", new JSONObject().put("to", to).put("type", type).put("payload", payload))).toString());
        }
    }

    @Test
    public void callOverTheExternalSignalingServerAndResume() throws Exception {
        // With external signaling enabled, the settings worker and then the connections worker run
        // at once through the WorkManager set up in AppRun.
        server.enableExternalSignaling();
        String token = server.createConversation("alice", 1, null, "bob");
        startAppAs("alice", "alice-password");
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .beginWith(androidx.work.OneTimeWorkRequest.from(com.norsalor.talk.jobs.SignalingSettingsWorker.class))
            .then(androidx.work.OneTimeWorkRequest.from(com.norsalor.talk.jobs.WebsocketConnectionsWorker.class)).enqueue();
        idle();
        com.norsalor.talk.models.ExternalSignalingServer external =
            com.norsalor.talk.jobs.WebsocketConnectionsWorker.externalSignalingServerOf(userUtils().getCurrentUser());
        okhttp3.Response settings = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
            .url(baseUrl + "/ocs/v2.php/apps/spreed/api/v1/signaling/settings")
            .header("Authorization", okhttp3.Credentials.basic("bob", "bob-password")).build()).execute();
        // Bob's ticket comes from the signaling settings endpoint, requested with his own basic
        // credentials.
        String bobTicket = new JSONObject(settings.body().string()).getJSONObject("ocs").getJSONObject("data").getString("ticket");
        BobOnWebSocket bob = new BobOnWebSocket(external.getExternalSignalingServer(), bobTicket);
        // Bob's hello reply gives his session id. He then joins the room with a session built from
        // the token and waits for the room reply.
        bob.session = bob.next("hello").getJSONObject("hello").getString("sessionid");
        bob.socket.send(new JSONObject().put("type", "room").put("room", new JSONObject().put("roomid", token)
            .put("sessionid", "bob-" + token)).toString());
        bob.next("room");
        server.joinCall(token, "bob", 7);

        startCall(token, false, false);
        String alice = null;
        JSONObject offerOrNothing = null;
        long end = System.currentTimeMillis() + 20_000;
        // Reads participant update events until one lists alice with the lowest bit of inCall set,
        // and takes her session id from it.
        while (alice == null && System.currentTimeMillis() < end) {
            JSONObject event = bob.next("event");
            org.json.JSONArray users = event.getJSONObject("event").getJSONObject("update").getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("userId").equals("alice") && (user.getInt("inCall") & 1) != 0) {
                    alice = user.getString("sessionId");
                }
            }
        }
        JSONObject candidate = new JSONObject().put("candidate", new JSONObject().put("sdpMid", "0").put("sdpMLineIndex", 0)
            .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"));
        // The session id that sorts lower makes the offer. If bob's is lower, he offers and alice
        // must answer; otherwise alice's offer arrives and bob answers. Either way, bob then sends
        // a candidate.
        if (bob.session.compareTo(alice) < 0) {
            bob.send(alice, "offer", new JSONObject().put("type", "offer").put("sdp", AUDIO_AND_VIDEO));
            JSONObject answer = bob.next("message").getJSONObject("message").getJSONObject("data");
            assertEquals("answer", answer.getString("type"));
        } else {
            offerOrNothing = bob.next("message").getJSONObject("message").getJSONObject("data");
            assertEquals("offer", offerOrNothing.getString("type"));
            bob.send(alice, "answer", new JSONObject().put("type", "answer").put("sdp", AUDIO_AND_VIDEO));
        }
        bob.send(alice, "candidate", candidate);
        View callView = callTop().getView();
        idleUntil("in the call", () -> callView.findViewById(R.id.callStateRelativeLayoutView).getVisibility() == View.GONE);
        assertEquals(1, ((android.widget.LinearLayout) callView.findViewById(R.id.remote_renderers_layout)).getChildCount());
        idleUntil("bob's name", () -> new LinearLayoutChild(callView).name().equals("Bob Baker"));

        // Returns alice's existing connection; the null ticket goes unused because one already
        // exists for her account.
        com.norsalor.talk.webrtc.MagicWebSocketInstance instance = com.norsalor.talk.webrtc.WebSocketConnectionHelper
            .getExternalSignalingInstanceForServer(external.getExternalSignalingServer(), userUtils().getCurrentUser(), null);
        String before = instance.getSessionId();
        // The server drops that session's socket. The instance reconnects and resumes with its
        // resume id; one resume and an unchanged session id confirm it.
        server.dropSignalingSocket(before);
        idleUntil("resumed", () -> server.resumes() == 1 && instance.isConnected());
        assertEquals(before, instance.getSessionId());

        callView.findViewById(R.id.callControlHangupView).performClick();
        idleUntil("left the call", () -> !server.inCall(token, "alice"));
        assertTrue(call.get().isFinishing());
        // Bob's socket is cancelled, and alice's connection is removed and closed, so the static
        // map does not carry it into later tests in the same process.
        bob.socket.cancel();
        com.norsalor.talk.webrtc.WebSocketConnectionHelper.deleteExternalSignalingInstanceForUserEntity(userUtils().getCurrentUser().getId());
    }
}
