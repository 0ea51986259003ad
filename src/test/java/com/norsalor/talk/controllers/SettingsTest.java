/*
 * Robolectric tests that drive the settings screen through its own widgets and check what each
 * action stores or starts. Every test begins in openSettings, which signs in, waits for the
 * conversation list and opens settings from its menu; choose and enterText answer the dialogs the
 * preference widgets show. Most checks read the stored value from appPreferences, the server state
 * or the controller now on top of the router. FakeContacts is registered under the contacts
 * authority, so phone book matching reads its rows and writes its links into lists the test can
 * inspect.
 */
package com.norsalor.talk.controllers;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.AppRun;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.RingtoneSettings;
import com.norsalor.talk.models.database.UserEntity;
import com.yarolegovich.mp.MaterialChoicePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class SettingsTest extends AppRun {

    /**
     * Returns the controller on top once the settings menu item has been handled, so it expects
     * startAppAs to leave a ConversationsListController on top; the wait on the progress bar keeps
     * the menu from being used while the list is still loading.
     */
    private SettingsController openSettings() {
        startAppAs("alice", "alice-password");
        ConversationsListController list = (ConversationsListController) top();
        idleUntil("the list", () -> list.progressBarView.getVisibility() == View.GONE);
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        idle();
        return (SettingsController) top();
    }

    /**
     * Answers a choice preference: the click opens a dialog, and idling lets it show before the
     * latest dialog's list is clicked at the zero-based position item, so item 1 picks the second
     * entry.
     */
    private static void choose(MaterialChoicePreference preference, int item) {
        preference.performClick();
        idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
        idle();
    }

    /**
     * Answers a text preference by writing into the dialog's mp_text_input field and pressing the
     * positive button; the final idle lets the preference store the text before the caller reads
     * it.
     */
    private static void enterText(View preference, String text) {
        preference.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mp_text_input)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void preferencesAreKeptAndAct() {
        SettingsController settings = openSettings();
        assertEquals("alice", settings.displayNameTextView.getText().toString());
        assertEquals(baseUrl, settings.baseUrlTextView.getText().toString());

        // Each click turns a switch on, so these asserts expect every switch to start off.
        settings.screenSecuritySwitchPreference.performClick();
        assertTrue(settings.appPreferences.getIsScreenSecured());
        // Turning screen security on must also set FLAG_SECURE on the activity window, not just
        // store the flag.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        settings.incognitoKeyboardSwitchPreference.performClick();
        assertTrue(settings.appPreferences.getIsKeyboardIncognito());
        settings.linkPreviewsSwitchPreference.performClick();
        assertTrue(settings.appPreferences.getAreLinkPreviewsAllowed());
        settings.shouldVibrateSwitchPreference.performClick();
        assertTrue(settings.appPreferences.getShouldVibrateSetting());

        // The second timeout entry is stored as the string "60".
        choose(settings.screenLockTimeoutChoicePreference, 1);
        assertEquals("60", settings.appPreferences.getScreenLockTimeout());

        // The port field stays hidden until a proxy type is chosen; choosing entry 1, stored as
        // "HTTP", shows it.
        assertEquals(View.GONE, settings.proxyPortEditText.getVisibility());
        choose(settings.proxyChoice, 1);
        assertEquals("HTTP", settings.appPreferences.getProxyType());
        assertEquals(View.VISIBLE, settings.proxyPortEditText.getVisibility());
        enterText(settings.proxyHostEditText, "127.0.0.1");
        enterText(settings.proxyPortEditText, "3128");
        assertEquals("127.0.0.1", settings.appPreferences.getProxyHost());
        assertEquals("3128", settings.appPreferences.getProxyPort());

        // getNextStartedActivity removes the intent it returns, so the licence check further down
        // sees only the intent from the licence button.
        settings.versionInfo.performClick();
        Intent logs = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, logs.getAction());
        settings.licenceButton.performClick();
        assertEquals(activity.getString(R.string.nc_licence_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void readPrivacyKeptOnTheServer() {
        SettingsController settings = openSettings();
        assertEquals(View.VISIBLE, settings.readPrivacyPreference.getVisibility());
        assertFalse(settings.readPrivacyPreference.isChecked());
        settings.readPrivacyPreference.performClick();
        // The click sends the change to the server, so the test waits first for the server's read
        // privacy value of alice to become 1 and only then for the checkbox.
        idleUntil("private on the server", () -> server.readPrivacyOf("alice") == 1);
        idleUntil("shown", () -> settings.readPrivacyPreference.isChecked());
        // Leaving and reopening settings makes the checkbox load again, so it proves the value
        // comes back from stored state rather than from the old view.
        router().popCurrentController();
        idle();
        assertTrue(top().onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        idle();
        assertTrue("still on when opened again", ((SettingsController) top()).readPrivacyPreference.isChecked());

        // With a capabilities JSON whose spreed features list is empty, readPrivacyOffered is
        // expected to return null.
        settings.currentUser.setCapabilities("{\"spreed\":{\"features\":[]}}");
        assertNull(settings.readPrivacyOffered());
    }

    @Test
    public void ringtoneChosen() throws Exception {
        SettingsController settings = openSettings();
        settings.settingsCallSound.performClick();
        idle();
        RingtoneSelectionController ringtones = (RingtoneSelectionController) top();
        RecyclerView list = ringtones.recyclerView;
        // The first row of the ringtone list is "None"; clicking it stores a RingtoneSettings JSON
        // with that name and a null Uri, which the settings summary shows after going back.
        assertEquals("None", ((TextView) list.getChildAt(0).findViewById(R.id.contact_name)).getText().toString());
        list.getChildAt(0).performClick();
        RingtoneSettings stored = LoganSquare.parse(ringtones.appPreferences.getCallRingtoneUri(), RingtoneSettings.class);
        assertEquals("None", stored.getRingtoneName());
        assertNull(stored.getRingtoneUri());
        router().popCurrentController();
        idle();
        assertEquals("None", ((SettingsController) top()).settingsCallSound.getSummary().toString());
    }

    @Test
    public void lockAfterTheTimeoutAndUnlock() {
        SettingsController settings = openSettings();
        settings.screenLockSwitchPreference.performClick();
        assertTrue(settings.appPreferences.getIsScreenLocked());
        // Marking use just now must keep shouldLock false even though the screen lock is on.
        LockedController.markInUse();
        assertFalse(LockedController.shouldLock(settings.appPreferences));

        activityController.pause();
        // While paused, the last use is set 31 seconds back so that resuming finds the lock
        // timeout passed; the keyguard must report a secure device for the lock controller to be
        // shown.
        LockedController.lastUse = System.currentTimeMillis() - 31_000;
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        activityController.resume();
        idle();
        LockedController locked = (LockedController) top();
        // Back on the lock screen must not reveal settings: the lock controller stays on top and
        // the task is moved to the back instead.
        activity.onBackPressed();
        idle();
        assertTrue("Back does not pass the lock", top() == locked);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // Tapping unlock alone leaves the lock on top; only an OK result for the credential
        // request code pops it and shows settings again.
        locked.getView().findViewById(R.id.unlockTextView).performClick();
        idle();
        assertTrue(top() instanceof LockedController);
        locked.onActivityResult(LockedController.REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS, Activity.RESULT_OK, null);
        idle();
        assertTrue(top() instanceof SettingsController);

        // a new start of the app (nothing used yet in its process) opens locked
        activityController.pause().stop().destroy();
        // A lastUse of 0 means nothing was used yet in this process, so a fresh start opens
        // locked.
        LockedController.lastUse = 0;
        startApp();
        assertTrue(top() instanceof LockedController);
    }

    @Test
    public void switchAddReauthorizeAndRemoveAccounts() throws Exception {
        SettingsController settings = openSettings();
        // With one account the switch button is hidden; adding an account opens server selection,
        // which is popped straight away.
        assertEquals(View.GONE, settings.switchAccountButton.getVisibility());
        settings.addAccountButton.performClick();
        idle();
        assertTrue(top() instanceof ServerSelectionController);
        router().popCurrentController();
        idle();

        settings.reauthorizeButton.performClick();
        idle();
        WebViewLoginController login = (WebViewLoginController) top();
        String handOver;
        // Redirects are not followed, so the Location header of the login flow answer is kept;
        // handing that URL to the web view client plays the server's redirect into the app.
        okhttp3.OkHttpClient browser = new okhttp3.OkHttpClient.Builder().followRedirects(false).build();
        try (okhttp3.Response response = browser.newCall(new okhttp3.Request.Builder().url(baseUrl + "/index.php/login/flow")
            .post(new okhttp3.FormBody.Builder().add("user", "alice").add("password", "alice-password").build()).build()).execute()) {
            handOver = response.header("Location");
        }
        shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, handOver);
        idle();
        UserEntity alice = settings.userUtils.getCurrentUser();
        // After reauthorization the stored token must be an app token that the server maps to
        // alice.
        assertEquals("alice", server.appTokenUser(alice.getToken()));

        // blockingFirst waits until the user bob is written before settings are reopened, so the
        // new settings screen shows the switch button.
        settings.userUtils.createOrUpdateUser("bob", "bob-password", baseUrl, "Bob Baker", null, false, "bob", null, null, null, null)
            .blockingFirst();
        assertTrue(top().onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        idle();
        SettingsController again = (SettingsController) top();
        assertEquals(View.VISIBLE, again.switchAccountButton.getVisibility());
        again.switchAccountButton.performClick();
        idle();
        SwitchAccountController switcher = (SwitchAccountController) top();
        // Row 1 of the switcher is expected to be bob; picking it makes bob the current user and
        // returns to the conversation list.
        switcher.recyclerView.getChildAt(1).performClick();
        idle();
        assertEquals("bob", again.userUtils.getCurrentUser().getUserId());
        assertTrue(top() instanceof ConversationsListController);

        assertTrue(top().onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        idle();
        ((SettingsController) top()).removeAccountButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(top() instanceof ConversationsListController);
        assertEquals("alice", again.userUtils.getCurrentUser().getUserId());
        assertEquals(1, again.userUtils.getUsers().size());

        assertTrue(top().onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        idle();
        ((SettingsController) top()).removeAccountButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(top() instanceof ServerSelectionController);
        assertTrue(again.userUtils.getUsers().isEmpty() && again.userUtils.getUsersScheduledForDeletion().isEmpty());
    }

    @Test
    public void phoneBookMatchesAreLinkedAndRemoved() {
        FakeContacts contacts = Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        // Each row is a phone number and its raw contact id; the server knows bob by the first
        // number, so only raw contact 7 can match.
        contacts.phones.add(new Object[]{"+4930123456", 7L});
        contacts.phones.add(new Object[]{"+4930999999", 8L});
        server.setPhone("bob", "+4930123456");
        SettingsController settings = openSettings();
        settings.phoneBookIntegrationPreference.performClick();
        // Without READ_CONTACTS the click leaves the integration off.
        assertFalse(settings.appPreferences.isPhoneBookIntegrationEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        settings.phoneBookIntegrationPreference.performClick();
        // With the permission granted, matching adds one data row that links raw contact 7 to bob.
        idleUntil("bob linked", () -> contacts.links.size() == 1);
        assertEquals(7L, contacts.links.get(0).getAsLong(ContactsContract.Data.RAW_CONTACT_ID).longValue());
        assertTrue(contacts.links.get(0).getAsString(ContactsContract.Data.DATA1).startsWith("bob@"));

        settings.phoneBookIntegrationPreference.performClick();
        // Turning the integration off again removes the link rows.
        assertTrue(contacts.links.isEmpty());
    }

    /** The device's contacts: phone numbers of raw contacts, and the data rows the app adds. */
    public static final class FakeContacts extends ContentProvider {
        /**
         * Rows in the cursor's column order: number first, then raw contact id.
         */
        final List<Object[]> phones = new ArrayList<>();
        /**
         * Every ContentValues passed to insert, in order; delete removes from this list.
         */
        final List<ContentValues> links = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Data.RAW_CONTACT_ID});
            for (Object[] phone : phones) {
                cursor.addRow(phone);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            links.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(links.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            String mimeType = selectionArgs[selectionArgs.length - 1];
            int before = links.size();
            links.removeIf(values -> mimeType.equals(values.getAsString(ContactsContract.Data.MIMETYPE))
                && (selectionArgs.length == 1 || selectionArgs[0].equals(values.getAsString(ContactsContract.Data.RAW_CONTACT_ID))));
            return before - links.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
