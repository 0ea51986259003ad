/*
 * Tests the conversation list as alice: ordering, how a mention shows in the last message,
 * favorites, refresh, search, opening a chat, long-press menu operations checked on the server,
 * and checks on the rename and join-by-link entry sheets. list takes the root controller at
 * backstack index 0, so it works while other controllers are stacked. chooseInMenu long-clicks a
 * row, re-attaches a router to the bottom-sheet container and clicks a menu item by its text.
 * enter types into the sheet's top entry and presses OK. waitForServer polls server state, and
 * reload refetches the list and waits for its spinner.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.norsalor.talk.AppRun;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.bottomsheet.EntryMenuController;
import com.norsalor.talk.controllers.bottomsheet.OperationsMenuController;
import com.norsalor.talk.utils.bundle.BundleKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class ConversationsListTest extends AppRun {

    private ConversationsListController list() {
        // Index 0 is the router's root, whichever controller is on top.
        ConversationsListController list = (ConversationsListController) router().getBackstack().get(0).controller();
        idleUntil("the list loaded", () -> list.progressBarView.getVisibility() == View.GONE);
        return list;
    }

    private List<String> shownNames(ConversationsListController list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            // Every row must contain a conversation_name view, or this throws.
            names.add(((TextView) list.recyclerView.getChildAt(i).findViewById(R.id.conversation_name)).getText().toString());
        }
        return names;
    }

    private View row(ConversationsListController list, String name) {
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            // Exact match on the displayed name; the first matching row wins.
            if (name.equals(((TextView) row.findViewById(R.id.conversation_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static String lastMessage(View row) {
        return ((TextView) row.findViewById(R.id.conversation_last_message)).getText().toString();
    }

    private Router sheetRouter(ConversationsListController list) {
        FrameLayout container = list.bottomSheet.findViewById(R.id.bottom_sheet_container);
        return Conductor.attachRouter(activity, container, null);
    }

    private Controller sheetTop(Router sheet) {
        return sheet.getBackstack().get(sheet.getBackstackSize() - 1).controller();
    }

    /** Long click on the conversation, then the menu item with that text. */
    private Router chooseInMenu(ConversationsListController list, String conversation, int item) {
        // Waits for the previous sheet to close first, so the router attached below belongs to the
        // sheet this long click opens.
        idleUntil("the last menu closed", () -> list.bottomSheet == null);
        row(list, conversation).performLongClick();
        idle();
        Router sheet = sheetRouter(list);
        androidx.recyclerview.widget.RecyclerView items = sheetTop(sheet).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each menu child is taken as a TextView and matched against the resolved string, not
            // the resource id.
            TextView text = (TextView) items.getChildAt(i);
            if (activity.getString(item).equals(text.getText().toString())) {
                text.performClick();
                idle();
                return sheet;
            }
        }
        throw new AssertionError(activity.getString(item) + " not in the menu");
    }

    private static TextView field(Controller entry) {
        return entry.getView().findViewById(R.id.text_edit);
    }

    private static View proceed(Controller entry) {
        return entry.getView().findViewById(R.id.ok_button);
    }

    private void enter(Router sheet, String text) {
        Controller entry = sheetTop(sheet);
        field(entry).setText(text);
        proceed(entry).performClick();
        idle();
    }

    /**
     * fetchData starts the reload, and the spinner hiding marks its end.
     */
    private void reload(ConversationsListController list) {
        list.fetchData();
        idleUntil("the list reloaded", () -> list.progressBarView.getVisibility() == View.GONE);
    }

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
    public void listIsSortedShownAndOpensTheChat() throws Exception {
        String zeta = server.createConversation("alice", 2, "Zeta", "bob");
        server.createConversation("alice", 2, "Alpha");
        String bob = server.createConversation("bob", 1, null, "alice");
        server.postMessage(bob, "bob", "@alice bring the snacks", 0);
        startAppAs("alice", "alice-password");
        ConversationsListController list = list();
        // Order: bob's one-to-one with the newest message first, then Alpha, then Zeta, the
        // oldest.
        assertEquals(List.of("Bob Baker", "Alpha", "Zeta"), shownNames(list));
        // The "@alice" mention is shown with her display name.
        assertEquals("@Alice Archer bring the snacks", lastMessage(row(list, "Bob Baker")));

        chooseInMenu(list, "Zeta", R.string.nc_add_to_favorites);
        idleUntil("the favorite first", () -> shownNames(list).get(0).equals("Zeta"));
        assertTrue(server.conversation(zeta, "alice").getBoolean("isFavorite"));

        server.createConversation("bob", 2, "Newer", "alice");
        list.fetchData();
        // The favorite Zeta stays first, and the new conversation sorts before the others: Zeta,
        // Newer, Bob Baker, Alpha.
        idleUntil("the new conversation", () -> shownNames(list).equals(List.of("Zeta", "Newer", "Bob Baker", "Alpha")));

        // "al" matches only Alpha among the names shown.
        list.searchView.setQuery("al", false);
        idle();
        assertEquals(List.of("Alpha"), shownNames(list));
        // Clearing the query brings back every row, so Zeta can be found and clicked.
        list.searchView.setQuery("", false);
        idle();

        row(list, "Zeta").performClick();
        idle();
        assertTrue(top() instanceof ChatController);
        assertEquals(zeta, top().getArgs().getString(BundleKeys.KEY_ROOM_TOKEN));
    }

    @Test
    public void menuOperationsChangeTheConversationOnTheServer() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        startAppAs("alice", "alice-password");
        ConversationsListController list = list();

        enter(chooseInMenu(list, "Team", R.string.nc_rename), "Crew");
        idleUntil("the new name", () -> shownNames(list).contains("Crew"));
        // A rename adds a system message, which becomes the row's last message.
        assertEquals("Alice Archer renamed the conversation", lastMessage(row(list, "Crew")));
        assertEquals("Crew", server.conversation(token, "alice").getString("name"));

        chooseInMenu(list, "Crew", R.string.nc_make_call_public);
        // Type 3 on the server means public.
        waitForServer("public", () -> server.conversation(token, "alice").getInt("type") == 3);
        // Reloading before the next long press lets that menu match the changed conversation.
        reload(list);

        enter(chooseInMenu(list, "Crew", R.string.nc_set_password), "s3cret");
        waitForServer("the password", () -> server.conversation(token, "alice").getString("password").equals("s3cret"));
        reload(list);

        chooseInMenu(list, "Crew", R.string.nc_clear_password);
        // An empty string on the server means no password is set.
        waitForServer("no password", () -> server.conversation(token, "alice").getString("password").isEmpty());
        reload(list);

        chooseInMenu(list, "Crew", R.string.nc_make_call_private);
        waitForServer("private", () -> server.conversation(token, "alice").getInt("type") == 2);

        String other = server.createConversation("alice", 2, "Other", "bob");
        list.fetchData();
        idleUntil("Other shown", () -> shownNames(list).contains("Other"));
        chooseInMenu(list, "Other", R.string.nc_delete_call);
        waitForServer("deleted", () -> server.conversation(other, "alice") == null);
        idleUntil("Other gone", () -> !shownNames(list).contains("Other"));

        String joined = server.createConversation("bob", 2, "Bobs", "alice");
        list.fetchData();
        idleUntil("Bobs shown", () -> shownNames(list).contains("Bobs"));
        chooseInMenu(list, "Bobs", R.string.nc_leave);
        // Leaving is checked from bob's view, since alice is no longer a participant.
        waitForServer("left", () -> !server.conversation(joined, "bob").getJSONArray("participants").toString().contains("alice"));
        idleUntil("Bobs gone", () -> !shownNames(list).contains("Bobs"));
    }

    @Test
    public void joinByLinkAndCheckedEntries() throws Exception {
        String open = server.createConversation("bob", 3, "Open");
        startAppAs("alice", "alice-password");
        ConversationsListController list = list();
        String team = server.createConversation("alice", 2, "Team");
        list.fetchData();
        idleUntil("Team shown", () -> shownNames(list).contains("Team"));

        Router sheet = chooseInMenu(list, "Team", R.string.nc_rename);
        Controller rename = sheetTop(sheet);
        // An empty field keeps OK disabled, and so does a field of only spaces; "New" enables it.
        assertFalse(proceed(rename).isEnabled());
        field(rename).setText("  ");
        assertFalse(proceed(rename).isEnabled());
        field(rename).setText("New");
        assertTrue(proceed(rename).isEnabled());
        rename.getView().findViewById(R.id.smileyButton).performClick();
        idle();

        android.os.Bundle args = new android.os.Bundle();
        args.putInt(BundleKeys.KEY_OPERATION_CODE, OperationsMenuController.OPS_CODE_GET_AND_JOIN_ROOM);
        // The join-by-link entry is pushed onto the same sheet router, above the rename entry.
        sheet.pushController(com.bluelinelabs.conductor.RouterTransaction.with(new EntryMenuController(args)));
        idle();
        Controller link = sheetTop(sheet);
        field(link).setText("https://elsewhere.example/index.php/call/" + open);
        // A link to another host keeps OK disabled.
        assertFalse(proceed(link).isEnabled());
        // A link to this server with an unknown token is accepted by the field, so the error must
        // come from the server.
        field(link).setText(baseUrl + "/index.php/call/nosuchroom");
        proceed(link).performClick();
        idle();
        // After OK, another controller is on top of the sheet, showing the outcome in result_text.
        TextView refused = sheetTop(sheet).getView().findViewById(R.id.result_text);
        idleUntil("the server's refusal", () -> refused.getVisibility() == View.VISIBLE);
        // The server's reason is put into the failed-operation string.
        assertEquals(activity.getString(R.string.nc_failed_operation, "Conversation not found"), refused.getText().toString());

        // Popping the result brings back the link entry, which is looked up again.
        sheet.popCurrentController();
        idle();
        link = sheetTop(sheet);
        field(link).setText(baseUrl + "/index.php/call/" + open);
        assertTrue(proceed(link).isEnabled());
        proceed(link).performClick();
        idleUntil("the joined chat", () -> top() instanceof ChatController);
        assertEquals(open, top().getArgs().getString(BundleKeys.KEY_ROOM_TOKEN));
        assertTrue(server.conversation(open, "bob").getJSONArray("participants").toString().contains("alice"));
        // Once joined, the list no longer holds a bottom sheet.
        assertNull(list.bottomSheet);
    }
}
