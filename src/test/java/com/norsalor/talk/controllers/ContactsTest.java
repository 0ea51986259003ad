/*
 * Drives the contacts screen as alice under Robolectric against the test server: searching and
 * starting a one-to-one chat, building a named group conversation from a user and a group, joining
 * a public conversation by link, and adding people to an existing conversation. Most tests reach
 * the screen through openContacts; the last pushes a ContactsController directly. shownRows reads
 * the visible rows, and click taps one by name. Outcomes are checked against server.conversation.
 * sheetTop re-attaches a Conductor router to the bottom-sheet container to reach the entry
 * controller shown there.
 */
package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.norsalor.talk.AppRun;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.bundle.BundleKeys;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class ContactsTest extends AppRun {

    @Override
    public void startServer() throws Exception {
        super.startServer();
        // Adds a third user and a group holding all three users. The expected rows in the tests,
        // such as the "C" header and "Carol Cooper", depend on this.
        server.addUser("carol", "carol-password", "Carol Cooper").addGroup("team", "The Team", "alice", "bob", "carol");
    }

    private ContactsController openContacts() {
        startAppAs("alice", "alice-password");
        ConversationsListController list = (ConversationsListController) top();
        // The list must finish loading before the floating button is pressed, so the contacts
        // screen opens from a settled list.
        idleUntil("the list", () -> list.progressBarView.getVisibility() == View.GONE);
        list.floatingActionButton.performClick();
        idle();
        ContactsController contacts = (ContactsController) top();
        idleUntil("the contacts", () -> contacts.progressBar.getVisibility() == View.GONE);
        return contacts;
    }

    /**
     * Idles first so pending adapter and layout work shows in the children. Only rows currently
     * attached to the RecyclerView are read.
     */
    private List<String> shownRows(ContactsController contacts) {
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < contacts.recyclerView.getChildCount(); i++) {
            View row = contacts.recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.contact_name);
            // A row without a contact_name view is read as a TextView itself; these are the letter
            // headers, giving for example ["B", "Bob Baker", "C", "Carol Cooper"]. A non-TextView
            // row of that kind would fail the cast.
            rows.add((name != null ? name : (TextView) row).getText().toString());
        }
        return rows;
    }

    private void click(ContactsController contacts, String label) {
        for (int i = 0; i < contacts.recyclerView.getChildCount(); i++) {
            View row = contacts.recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.contact_name);
            // Header rows have no contact_name, so they never match. The first matching row wins.
            if (name != null && name.getText().toString().equals(label)) {
                row.performClick();
                idle();
                return;
            }
        }
        // Also fails when the row exists in the adapter but is not attached as a child.
        throw new AssertionError(label + " not shown");
    }

    private void waitLoaded(ContactsController contacts) {
        idleUntil("the contacts", () -> contacts.progressBar.getVisibility() == View.GONE);
    }

    private Controller sheetTop(ContactsController contacts) {
        // With no saved state, attachRouter gives the router for the sheet's container. The last
        // backstack entry is the visible controller; an empty backstack makes the index -1 and
        // throws.
        Router sheet = Conductor.attachRouter(activity, contacts.bottomSheet.findViewById(R.id.bottom_sheet_container), null);
        return sheet.getBackstack().get(sheet.getBackstackSize() - 1).controller();
    }

    @Test
    public void searchAndStartOneToOne() throws Exception {
        ContactsController contacts = openContacts();
        // alice is not offered to herself; only bob and carol appear, each under a letter header.
        assertEquals(List.of("B", "Bob Baker", "C", "Carol Cooper"), shownRows(contacts));
        // Passing false only filters and does not submit; "coo" matches only Carol Cooper.
        contacts.searchView.setQuery("coo", false);
        waitLoaded(contacts);
        // The filtered result arrives later, so the rows are polled rather than read once.
        idleUntil("the search result", () -> shownRows(contacts).equals(List.of("C", "Carol Cooper")));

        click(contacts, "Carol Cooper");
        idleUntil("the chat", () -> top() instanceof ChatController);
        String token = top().getArgs().getString(BundleKeys.KEY_ROOM_TOKEN);
        JSONObject room = server.conversation(token, "alice");
        // Type 1 is the one-to-one kind in these tests.
        assertEquals(1, room.getInt("type"));
        assertTrue(room.getJSONArray("participants").toString().contains("carol"));
        // Two entries, the list and the chat, so the contacts screen does not stay between them.
        assertEquals(2, router().getBackstackSize());
    }

    @Test
    public void groupConversationWithMembers() throws Exception {
        ContactsController contacts = openContacts();
        // Switches to group-conversation mode, where groups are offered as rows as well.
        contacts.conversationPrivacyToogleLayout.performClick();
        idle();
        waitLoaded(contacts);
        idleUntil("groups offered", () -> shownRows(contacts).contains("The Team"));
        click(contacts, "Bob Baker");
        click(contacts, "The Team");
        // Simulates the toolbar's done item; it must report the event handled.
        assertTrue(contacts.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.contacts_selection_done)));
        idle();
        Controller entry = sheetTop(contacts);
        ((TextView) entry.getView().findViewById(R.id.text_edit)).setText("Planning");
        entry.getView().findViewById(R.id.ok_button).performClick();
        idleUntil("the new chat", () -> top() instanceof ChatController);
        JSONObject room = server.conversation(top().getArgs().getString(BundleKeys.KEY_ROOM_TOKEN), "alice");
        assertEquals("Planning", room.getString("name"));
        // bob is picked directly and again through "The Team", yet he appears once; carol comes in
        // only through the group.
        assertEquals("[\"alice\",\"bob\",\"carol\"]", room.getJSONArray("participants").toString());
    }

    @Test
    public void joinByLinkOfThisServerOnly() throws Exception {
        // Type 3 is the public kind; bob owns it, and alice is not a member.
        String open = server.createConversation("bob", 3, "Open");
        ContactsController contacts = openContacts();
        contacts.joinConversationViaLinkLayout.performClick();
        idle();
        Controller entry = sheetTop(contacts);
        TextView field = entry.getView().findViewById(R.id.text_edit);
        View ok = entry.getView().findViewById(R.id.ok_button);
        field.setText("https://elsewhere.example/call/" + open);
        // A link to another host keeps the OK button disabled.
        assertFalse(ok.isEnabled());
        field.setText(baseUrl + "/call/" + open);
        ok.performClick();
        idleUntil("the joined chat", () -> top() instanceof ChatController);
        assertEquals(open, top().getArgs().getString(BundleKeys.KEY_ROOM_TOKEN));
        // Checked from bob's view, because it is alice who joined.
        assertTrue(server.conversation(open, "bob").getJSONArray("participants").toString().contains("alice"));
    }

    @Test
    public void addParticipantsLeavesOutThoseAlreadyIn() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        startAppAs("alice", "alice-password");
        Bundle args = new Bundle();
        args.putBoolean(BundleKeys.KEY_ADD_PARTICIPANTS, true);
        args.putString(BundleKeys.KEY_ROOM_TOKEN, token);
        // Opened directly in add-participants mode for the given token, rather than through the
        // floating button.
        router().pushController(RouterTransaction.with(new ContactsController(args)));
        idle();
        ContactsController contacts = (ContactsController) top();
        waitLoaded(contacts);
        List<String> rows = shownRows(contacts);
        // bob is already a participant, so he is not offered.
        assertFalse(rows.contains("Bob Baker"));
        assertTrue(rows.contains("Carol Cooper"));
        click(contacts, "Carol Cooper");
        assertTrue(contacts.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.contacts_selection_done)));
        idleUntil("carol added", () -> {
            try {
                // server.conversation can throw checked exceptions, which the polling condition
                // cannot pass on, so they are rethrown unchecked.
                return server.conversation(token, "alice").getJSONArray("participants").toString().contains("carol");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // After confirming, the contacts screen is no longer on top.
        assertFalse(top() instanceof ContactsController);
    }
}
