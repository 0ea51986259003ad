/*
 * Checks the conversation info screen as alice: name, participants and notification level, call
 * muting kept across reopening, the lobby and its start time, leaving and deleting, what is hidden
 * in conversations she does not own and in one-to-one chats, and adding participants through the
 * contacts screen. openInfo opens a chat for a token and then its info through the chat's menu;
 * some tests instead push the info controller directly. participants reads names from the list
 * rows, and waitForServer polls server state until a condition holds.
 */
package com.norsalor.talk.controllers;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bluelinelabs.conductor.RouterTransaction;
import com.norsalor.talk.AppRun;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.bundle.BundleKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class ConversationInfoTest extends AppRun {

    /** Opens the chat, then its info from the toolbar menu, as alice. */
    private ConversationInfoController openInfo(String token) {
        startAppAs("alice", "alice-password");
        Bundle args = new Bundle();
        // The user entity is read from the list controller, so right after startAppAs the top must
        // be that list, or the cast fails.
        args.putParcelable(BundleKeys.KEY_USER_ENTITY, ((ConversationsListController) top()).userUtils.getCurrentUser());
        args.putString(BundleKeys.KEY_ROOM_TOKEN, token);
        router().pushController(RouterTransaction.with(new ChatController(args)));
        idle();
        assertTrue(top().onOptionsItemSelected(new RoboMenuItem(R.id.conversation_info)));
        idle();
        ConversationInfoController info = (ConversationInfoController) top();
        // Waits for the spinner to hide and for at least one participant row, so callers can read
        // participants at once.
        idleUntil("the participants", () -> info.progressBar.getVisibility() == View.GONE && info.recyclerView.getChildCount() > 0);
        return info;
    }

    private static List<String> participants(ConversationInfoController info) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < info.recyclerView.getChildCount(); i++) {
            // Every row must contain a contact_name view, or this throws.
            names.add(((TextView) info.recyclerView.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
        }
        return names;
    }

    /**
     * Wraps the checked exceptions of server queries so the condition can be polled by idleUntil.
     */
    private void waitForServer(String what, java.util.concurrent.Callable<Boolean> condition) {
        idleUntil(what, () -> {
            try {
                return condition.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void infoShownAndNotificationLevelKept() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        ConversationInfoController info = openInfo(token);
        assertEquals("Team", info.conversationDisplayName.getText().toString());
        // The owner's row carries an "(Owner)" suffix; the others show only the display name.
        assertEquals(List.of("Alice Archer (Owner)", "Bob Baker"), participants(info));
        assertEquals("Notify when mentioned", info.messageNotificationLevel.getSummary().toString());

        info.messageNotificationLevel.performClick();
        idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks list item 2. The server then holds level 3, and the summary reads "Never notify".
        shadowOf(choices).performItemClick(2);
        waitForServer("the level", () -> server.conversation(token, "alice").getInt("notificationLevel") == 3);
        assertEquals("Never notify", info.messageNotificationLevel.getSummary().toString());
    }

    @Test
    public void mutedCallsKeptOnTheDevice() {
        String token = server.createConversation("alice", 2, "Team", "bob");
        ConversationInfoController info = openInfo(token);
        assertFalse(info.muteCalls.isChecked());
        // Only the switch is checked after reopening; nothing about mute is asserted on the
        // server.
        info.muteCalls.performClick();
        router().popCurrentController();
        idle();
        // The chat is on top again after the pop, and its menu reopens a fresh info screen.
        assertTrue(top().onOptionsItemSelected(new RoboMenuItem(R.id.conversation_info)));
        idle();
        assertTrue(((ConversationInfoController) top()).muteCalls.isChecked());
    }

    @Test
    public void lobbyOnWithAStartTime() throws Exception {
        String token = server.createConversation("alice", 2, "Webinar", "bob");
        ConversationInfoController info = openInfo(token);
        // The owner of a group conversation is shown the webinar section.
        assertEquals(View.VISIBLE, info.conversationInfoWebinar.getVisibility());
        info.conversationInfoLobby.performClick();
        waitForServer("the lobby", () -> server.conversation(token, "alice").getInt("lobbyState") == 1);
        // The start time row appears only after the lobby is on.
        idleUntil("the start time offered", () -> info.startTimeView.getVisibility() == View.VISIBLE);

        info.startTimeView.performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month values are zero-based here, so 0 is January.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        java.util.Calendar expected = java.util.Calendar.getInstance();
        // set() leaves the current milliseconds in place, but the division by 1000 drops them, so
        // only the second counts. The default time zone applies to both this value and the picker.
        expected.set(2030, 0, 15, 18, 30, 0);
        waitForServer("the start time", () -> server.conversation(token, "alice").getLong("lobbyTimer")
            == expected.getTimeInMillis() / 1000L);
    }

    @Test
    public void leaveAndDelete() throws Exception {
        String team = server.createConversation("bob", 2, "Bobs", "alice");
        ConversationInfoController info = openInfo(team);
        // alice does not own bob's conversation, so she can leave but not delete.
        assertEquals(View.GONE, info.deleteConversationAction.getVisibility());
        info.leaveConversationAction.performClick();
        waitForServer("left", () -> !server.conversation(team, "bob").getJSONArray("participants").toString().contains("alice"));
        // Leaving returns to the list, leaving one backstack entry.
        idleUntil("back to the list", () -> router().getBackstackSize() == 1);

        String own = server.createConversation("alice", 2, "Mine", "bob");
        Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_USER_ENTITY, ((ConversationsListController) top()).userUtils.getCurrentUser());
        args.putString(BundleKeys.KEY_ROOM_TOKEN, own);
        // The info screen is pushed directly, without a chat under it.
        router().pushController(RouterTransaction.with(new ConversationInfoController(args)));
        idle();
        ConversationInfoController mine = (ConversationInfoController) top();
        // The delete action becomes visible only once the conversation has loaded and she owns it.
        idleUntil("loaded", () -> mine.deleteConversationAction.getVisibility() == View.VISIBLE);
        mine.deleteConversationAction.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once deleted, server.conversation returns null.
        waitForServer("deleted", () -> server.conversation(own, "alice") == null);
    }

    @Test
    public void whatOthersAndOneToOneMayNotChange() {
        String bobs = server.createConversation("bob", 2, "Bobs", "alice");
        ConversationInfoController info = openInfo(bobs);
        assertEquals(View.GONE, info.conversationInfoWebinar.getVisibility());
        assertEquals(View.GONE, info.actionTextView.getVisibility());
        assertEquals(View.GONE, info.deleteConversationAction.getVisibility());
        assertEquals(View.VISIBLE, info.leaveConversationAction.getVisibility());
        // Group conversations use the people-group drawable as their avatar.
        assertEquals(R.drawable.ic_people_group, shadowOf(info.conversationAvatarImageView.getDrawable()).getCreatedFromResId());

        // A one-to-one conversation has no name; the screen shows the other participant's display
        // name.
        String direct = server.createConversation("alice", 1, null, "bob");
        // The list must be on top again before its current user is read below.
        router().popToRoot();
        Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_USER_ENTITY, ((ConversationsListController) top()).userUtils.getCurrentUser());
        args.putString(BundleKeys.KEY_ROOM_TOKEN, direct);
        router().pushController(RouterTransaction.with(new ConversationInfoController(args)));
        idle();
        ConversationInfoController oneToOne = (ConversationInfoController) top();
        idleUntil("loaded", () -> oneToOne.conversation != null);
        assertEquals("Bob Baker", oneToOne.conversationDisplayName.getText().toString());
        assertEquals(View.GONE, oneToOne.conversationInfoWebinar.getVisibility());
        assertEquals(View.GONE, oneToOne.actionTextView.getVisibility());
        // The other user's avatar is loaded as a bitmap later, so it is polled.
        idleUntil("bob's avatar", () -> oneToOne.conversationAvatarImageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void addParticipantsFromTheLink() throws Exception {
        server.addUser("carol", "carol-password", "Carol Cooper");
        String token = server.createConversation("alice", 2, "Team", "bob");
        ConversationInfoController info = openInfo(token);
        info.actionTextView.performClick();
        idle();
        ContactsController contacts = (ContactsController) top();
        // Two rows are expected, bob being already in; the row at index 1 is expected to be carol,
        // which the wait below confirms by name.
        idleUntil("the offer", () -> contacts.progressBar.getVisibility() == View.GONE && contacts.recyclerView.getChildCount() == 2);
        contacts.recyclerView.getChildAt(1).performClick();
        assertTrue(contacts.onOptionsItemSelected(new RoboMenuItem(R.id.contacts_selection_done)));
        // Confirming returns to the same info instance, which must then list the new participant.
        idleUntil("carol listed", () -> top() == info && participants(info).contains("Carol Cooper"));
        assertEquals(R.drawable.ic_people_group, shadowOf(info.conversationAvatarImageView.getDrawable()).getCreatedFromResId());
    }
}
