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

    private MagicCallActivity startCall(String token, boolean fromNotification, boolean voiceOnly) {
        startAppAs("alice", "alice-password");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicCallActivity.class)
            .putExtra(BundleKeys.KEY_USER_ENTITY, (android.os.Parcelable) userUtils().getCurrentUser())
            .putExtra(BundleKeys.KEY_ROOM_TOKEN, token)
            .putExtra(BundleKeys.KEY_CALL_VOICE_ONLY, voiceOnly)
            .putExtra(BundleKeys.KEY_FROM_NOTIFICATION_START_CALL, fromNotification);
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

    /** Bob answers Alice's offer with his description and a candidate. */
    private void bobAnswers(String token, JSONObject offer) throws Exception {
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "answer")
            .put("payload", new JSONObject().put("type", "answer").put("sdp", "v=0\r\nm=audio 9 RTP/SAVPF 111\r\nm=video 9 RTP/SAVPF 96\r\n")));
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "candidate")
            .put("payload", new JSONObject().put("candidate", new JSONObject().put("sdpMid", "0").put("sdpMLineIndex", 0)
                .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"))));
    }

    @Test
    public void callWithBobAndEachControl() throws Exception {
        String token = server.createConversation("alice", 1, null, "bob");
        server.joinCall(token, "bob", 7);
        startCall(token, false, false);
        JSONObject offer = waitForSignal(token, "offer");
        assertTrue(offer.getJSONObject("payload").getString("sdp").contains("m=video"));
        assertTrue(server.inCall(token, "alice"));
        bobAnswers(token, offer);
        View callView = callTop().getView();
        idleUntil("in the call", () -> callView.findViewById(R.id.callStateRelativeLayoutView).getVisibility() == View.GONE);
        LinearLayoutChild bob = new LinearLayoutChild(callView);
        assertEquals("bob", bob.name());

        callView.findViewById(R.id.call_control_microphone).performClick();
        idle();
        assertEquals("audio", waitForSignal(token, "mute").getJSONObject("payload").getString("name"));
        callView.findViewById(R.id.call_control_camera).performClick();
        idle();
        assertEquals(View.INVISIBLE, callView.findViewById(R.id.pip_video_view).getVisibility());
        callView.findViewById(R.id.call_control_camera).performClick();
        idle();
        assertEquals(View.VISIBLE, callView.findViewById(R.id.call_control_switch_camera).getVisibility());
        callView.findViewById(R.id.call_control_switch_camera).performClick();
        idle();
        assertEquals(1f, callView.findViewById(R.id.pip_video_view).getScaleX(), 0f);
        callView.findViewById(R.id.callControlEnableSpeaker).performClick();
        idle();
        assertTrue(((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "mute")
            .put("payload", new JSONObject().put("name", "audio")));
        idleUntil("bob shown muted", () -> new LinearLayoutChild(callView).name().equals("bob (muted)"));

        callView.findViewById(R.id.callControlToggleChat).performClick();
        idle();
        assertEquals(View.VISIBLE, call.get().findViewById(R.id.chatControllerView).getVisibility());

        callView.findViewById(R.id.callControlHangupView).performClick();
        idleUntil("left the call", () -> !server.inCall(token, "alice"));
        assertTrue(call.get().isFinishing());
    }

    @Test
    public void participantLeavingAndUnknownSessions() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        server.joinCall(token, "bob", 3);
        startCall(token, false, true);
        JSONObject offer = waitForSignal(token, "offer");
        assertTrue(offer.getJSONObject("payload").getString("sdp").contains("m=audio"));
        bobAnswers(token, offer);
        View callView = callTop().getView();
        idleUntil("in the call", () -> callView.findViewById(R.id.callStateRelativeLayoutView).getVisibility() == View.GONE);

        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "candidate")
            .put("from", "stranger-" + token).put("payload", new JSONObject().put("candidate", new JSONObject()
                .put("sdpMid", "0").put("sdpMLineIndex", 0).put("candidate", "candidate:9 1 udp 1 127.0.0.1 50009 typ host"))));
        server.signal(token, "bob", new JSONObject().put("to", offer.getString("from")).put("type", "unmute")
            .put("payload", new JSONObject().put("name", "audio")));
        idleUntil("the stranger's message passed", () -> new LinearLayoutChild(callView).name().equals("bob"));
        assertEquals(1, ((android.widget.LinearLayout) callView.findViewById(R.id.remote_renderers_layout)).getChildCount());
        server.joinCall(token, "bob", 0);
        idleUntil("bob gone", () -> ((android.widget.LinearLayout) callView.findViewById(R.id.remote_renderers_layout))
            .getChildCount() == 0);
        assertEquals(activity.getString(R.string.nc_calling), stateText());
    }

    @Test
    public void incomingCallAnsweredOrDeclined() throws Exception {
        String token = server.createConversation("bob", 1, null, "alice");
        server.joinCall(token, "bob", 7);
        MagicCallActivity incoming = startCall(token, true, false);
        Controller ringing = callTop();
        idleUntil("the caller's conversation", () -> ((TextView) ringing.getView().findViewById(R.id.conversationNameTextView))
            .getText().toString().equals("Bob Baker"));
        ringing.getView().findViewById(R.id.callAnswerCameraView).performClick();
        idle();
        assertTrue(callTop() instanceof com.norsalor.talk.controllers.CallController);
        waitForSignal(token, "offer");
        call.pause().stop().destroy();

        MagicCallActivity second = startCall(token, true, false);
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
}
