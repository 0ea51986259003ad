/*
 * Exercises push handling end to end under Robolectric: the account is logged in, a Firebase token
 * is handed to MagicFirebaseMessagingService, and registration with the server and push proxy runs
 * before any push arrives. The server then builds the push payload for a user's latest
 * notification, and `deliver` feeds that payload through onMessageReceived. Assertions read what
 * was posted to NotificationManager's shadow or which activity was started. Every test except the
 * capabilities one calls `registered` first, because `deliver` needs the `service` field it sets.
 * `server`, `startAppAs`, `idle`, `top` and `userUtils` are inherited from AppRun.
 */
package com.norsalor.talk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.ChatController;
import com.norsalor.talk.events.CapabilitiesRefreshedEvent;
import com.norsalor.talk.jobs.CapabilitiesWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.receivers.PackageReplacedReceiver;
import com.norsalor.talk.services.firebase.MagicFirebaseMessagingService;
import com.norsalor.talk.utils.NotificationUtils;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class PushTest extends AppRun {

    /**
     * Set only by `registered`, so calling `deliver` before it fails on a null service.
     */
    private MagicFirebaseMessagingService service;

    /**
     * Alice's account registered for push with the new Firebase token (this host has no Google Play
     * services, so the test asks the registration that onNewToken asks where they are).
     */
    private void registered() throws Exception {
        // The proxy is started before login so that it is already listening when the registration
        // at the end of this method contacts it.
        server.startPushProxy(18080);
        startAppAs("alice", "alice-password");
        service = Robolectric.setupService(MagicFirebaseMessagingService.class);
        service.onNewToken("firebase-token-1");
        new PushUtils().pushRegistrationToServer();
    }

    private void deliver(Map<String, String> push) {
        // The map becomes the message's data payload, as a real push would carry it. The idle
        // afterwards drains the main looper so that notifications are posted or activities started
        // before the caller asserts.
        service.onMessageReceived(new RemoteMessage.Builder("proxy@fcm").setData(push).build());
        idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void registrationAtServerAndProxy() throws Exception {
        registered();
        // The same token must reach both sides: the proxy's record for alice and the push
        // configuration stored on the device's user entity.
        assertEquals("firebase-token-1", server.proxyPushToken("alice"));
        // The push configuration is kept as a JSON string on the user. Besides the token, it must
        // hold a PEM-encoded public key, which the header prefix checks.
        JSONObject state = new JSONObject(userUtils().getCurrentUser().getPushConfigurationState());
        assertEquals("firebase-token-1", state.getString("pushToken"));
        assertTrue(state.getString("userPublicKey").startsWith("-----BEGIN PUBLIC KEY-----"));
    }

    @Test
    public void chatPushShownAndOpensTheConversation() throws Exception {
        registered();
        String token = server.createConversation("bob", 2, "Team", "alice");
        server.postMessage(token, "bob", "Hello from Bob", 0);
        deliver(server.pushForLatestNotification("alice"));
        // Only one notification is expected, so index 0 is the chat message. Its title joins the
        // sender's display name with the conversation name.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Bob Baker wrote in Team", shadowOf(shown).getContentTitle().toString());
        assertEquals("Hello from Bob", shadowOf(shown).getContentText().toString());

        // The saved intent is the one wrapped in the notification's PendingIntent. Passing it to
        // newIntent acts like tapping the notification, and the chat for that room token must end
        // on top.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(token, open.getStringExtra(BundleKeys.KEY_ROOM_TOKEN));
        activityController.newIntent(open);
        idle();
        assertTrue(top() instanceof ChatController);
        assertEquals(token, top().getArgs().getString(BundleKeys.KEY_ROOM_TOKEN));
    }

    @Test
    public void callPushOpensTheIncomingCallScreen() throws Exception {
        registered();
        String token = server.createConversation("bob", 1, null, "alice");
        server.ring(token, "bob", "alice");
        deliver(server.pushForLatestNotification("alice"));
        // A call push is checked by the activity it starts, read from the application shadow's
        // queue of started intents.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MagicCallActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(BundleKeys.KEY_FROM_NOTIFICATION_START_CALL, false));
        assertEquals(token, started.getStringExtra(BundleKeys.KEY_ROOM_TOKEN));
    }

    @Test
    public void badSignatureUnknownAccountAndDeleteAll() throws Exception {
        registered();
        String token = server.createConversation("bob", 2, "Team", "alice");
        server.postMessage(token, "bob", "first", 0);
        Map<String, String> push = server.pushForLatestNotification("alice");
        Map<String, String> forged = new java.util.HashMap<>(push);
        // The forged signature drops the first four characters and appends four others. Its length
        // stays the same but its content differs, so verification must reject it and nothing may
        // be shown.
        forged.put("signature", server.pushForLatestNotification("alice").get("signature").substring(4) + "AAAA");
        deliver(forged);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // dave exists only on the server and is registered for push there, but no account on this
        // device matches. His push must be dropped as well.
        server.addUser("dave", "dave-password", "Dave");
        server.registerPushFor("dave");
        String other = server.createConversation("bob", 2, "Other", "dave");
        server.postMessage(other, "bob", "not for this device's accounts", 0);
        deliver(server.pushForLatestNotification("dave"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // The untouched original push is accepted afterwards. This shows the two earlier
        // rejections came from the signature and the unknown account, not from the conversation
        // itself.
        deliver(push);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        // A delete-all push for the spreed app must clear every notification, not only the one it
        // concerns.
        deliver(server.push("alice", new JSONObject().put("app", "spreed").put("delete-all", true)));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void capabilitiesRefreshedAndOldChannelsRemoved() throws Exception {
        // No push registration is needed here, only a logged-in user whose capabilities the worker
        // can fetch.
        startAppAs("alice", "alice-password");
        CapabilitiesListener listener = new CapabilitiesListener();
        // The listener is registered before the worker is enqueued and removed only after idle has
        // let the work run, so the event cannot be missed.
        EventBus.getDefault().register(listener);
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(OneTimeWorkRequest.from(CapabilitiesWorker.class));
        idle();
        EventBus.getDefault().unregister(listener);
        assertNotNull(listener.seen);
        UserEntity alice = userUtils().getCurrentUser();
        assertTrue(new JSONObject(alice.getCapabilities()).has("spreed"));

        NotificationManager manager = notifications();
        // An old channel ID is created first so that its deletion can be observed afterwards.
        manager.createNotificationChannel(new android.app.NotificationChannel(NotificationUtils.OLD_NOTIFICATION_CHANNELS[0],
            "old", NotificationManager.IMPORTANCE_DEFAULT));
        // The receiver is called directly and synchronously, so the channel check needs no idle.
        new PackageReplacedReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(shadowOf(manager).isChannelDeleted(NotificationUtils.OLD_NOTIFICATION_CHANNELS[0]));
    }

    public static final class CapabilitiesListener {
        CapabilitiesRefreshedEvent seen;

        @Subscribe
        public void onEvent(CapabilitiesRefreshedEvent event) {
            seen = event;
        }
    }
}
