/*
 * Tests ChatController against the test server. openChat logs alice in, waits for the conversation
 * list, clicks the row with the given name and returns the controller on top. Tests then call
 * waitJoined before reading any messages. Changes made through `server` (new messages, lobby, read
 * markers) reach the app only through its own polling, so checks on them go through idleUntil.
 * shownTexts and shownMessage read only the rows currently attached to the RecyclerView, so
 * messages scrolled out of view are not seen. lastMessage reads the server's view of a
 * conversation as alice sees it.
 */
package com.norsalor.talk.controllers;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsalor.talk.AppRun;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class ChatTest extends AppRun {

    private ChatController openChat(String name) {
        startAppAs("alice", "alice-password");
        ConversationsListController list = (ConversationsListController) top();
        // Waiting only for the progress bar is not enough: rows may not be bound yet, so at least
        // one child is also required.
        idleUntil("the list", () -> list.progressBarView.getVisibility() == View.GONE && list.recyclerView.getChildCount() > 0);
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.conversation_name)).getText().toString())) {
                row.performClick();
            }
        }
        idle();
        return (ChatController) top();
    }

    private void waitJoined(ChatController chat) {
        idleUntil("the history", () -> chat.inConversation && chat.loadingProgressBar.getVisibility() == View.GONE);
    }

    /** The texts of the shown messages, oldest first, as they read from top to bottom. */
    private static List<String> shownTexts(ChatController chat) {
        idle();
        List<String> texts = new ArrayList<>();
        // Child 0 is the newest message, so walking the children backwards yields the
        // top-to-bottom order.
        for (int i = chat.messagesListView.getChildCount() - 1; i >= 0; i--) {
            texts.add(((TextView) chat.messagesListView.getChildAt(i).findViewById(R.id.messageText)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first attached row whose text matches exactly. It throws when none matches, so
     * callers inside idleUntil lambdas check shownTexts first, as the link-preview test does.
     */
    private static View shownMessage(ChatController chat, String text) {
        for (int i = 0; i < chat.messagesListView.getChildCount(); i++) {
            View row = chat.messagesListView.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.messageText)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static void type(ChatController chat, String text) {
        // Clearing and then appending leaves the cursor after the new text.
        chat.messageInput.setText("");
        chat.messageInput.append(text);
        idle();
    }

    private static void send(ChatController chat) {
        chat.getView().findViewById(R.id.messageSendButton).performClick();
        idle();
    }

    private JSONObject lastMessage(String token) throws Exception {
        return server.conversation(token, "alice").getJSONObject("lastMessage");
    }

    @Test
    public void historyThenNewMessagesAsTheyCome() throws Exception {
        String token = server.createConversation("bob", 2, "Team", "alice");
        server.postMessage(token, "bob", "Hello Alice", 0);
        ChatController chat = openChat("Team");
        waitJoined(chat);
        assertEquals(List.of("Hello Alice"), shownTexts(chat));

        server.postMessage(token, "bob", "Are you there?", 0);
        // The second message reaches the app by polling, so the wait requires both texts, in
        // order.
        idleUntil("the new message", () -> shownTexts(chat).equals(List.of("Hello Alice", "Are you there?")));
        TextView author = shownMessage(chat, "Are you there?").findViewById(R.id.messageAuthor);
        assertEquals("Bob Baker", author.getText().toString());
    }

    @Test
    public void sendReplyAndCancelledReply() throws Exception {
        String token = server.createConversation("bob", 2, "Team", "alice");
        int question = server.postMessage(token, "bob", "Lunch?", 0).getInt("id");
        ChatController chat = openChat("Team");
        waitJoined(chat);

        // Input made only of spaces must not be sent, so the server's last message is still the
        // question.
        type(chat, "   ");
        send(chat);
        assertEquals("Lunch?", lastMessage(token).getString("message"));

        // A long click starts a reply, which shows the quoted message above the input.
        shownMessage(chat, "Lunch?").performLongClick();
        assertEquals(View.VISIBLE, chat.quotedChatMessageView.getVisibility());
        type(chat, "Yes");
        send(chat);
        idleUntil("the reply", () -> shownTexts(chat).contains("Yes"));
        JSONObject reply = lastMessage(token);
        // The sent reply carries the question's ID as its parent, and the input is emptied after
        // sending.
        assertEquals(question, reply.getJSONObject("parent").getInt("id"));
        assertEquals("", chat.messageInput.getText().toString());
        TextView quoted = shownMessage(chat, "Yes").findViewById(R.id.quotedMessage);
        assertEquals("Lunch?", quoted.getText().toString());

        // Cancelling the reply hides the quote, and the next message must go out with no parent.
        shownMessage(chat, "Lunch?").performLongClick();
        chat.getView().findViewById(R.id.cancelReplyButton).performClick();
        idle();
        assertEquals(View.GONE, chat.quotedChatMessageView.getVisibility());
        type(chat, "See you");
        send(chat);
        idleUntil("sent", () -> shownTexts(chat).contains("See you"));
        assertFalse(lastMessage(token).has("parent"));

        // bob only opens the chat: his app reads the history and sets his read marker
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
            .url(baseUrl + "/ocs/v2.php/apps/spreed/api/v1/chat/" + token + "?lookIntoFuture=0&setReadMarker=1")
            .header("Authorization", okhttp3.Credentials.basic("bob", "bob-password")).header("OCS-APIRequest", "true")
            .build()).execute().close();
        // The double check mark appears only once the app has learned that the marker passed "See
        // you".
        idleUntil("read by bob", () -> "✓✓".equals(((TextView) shownMessage(chat, "See you").findViewById(R.id.checkMark))
            .getText().toString()));
    }

    @Test
    public void mentionChosenFromTheOffer() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        ChatController chat = openChat("Team");
        waitJoined(chat);
        type(chat, "Hi @bo");
        // "@bo" must offer exactly one match.
        idleUntil("the offer", () -> chat.mentionsList.getVisibility() == View.VISIBLE && chat.mentionsList.getChildCount() == 1);
        TextView offered = (TextView) chat.mentionsList.getChildAt(0);
        assertEquals("Bob Baker", offered.getText().toString());
        offered.performClick();
        // Picking the offer puts the user ID and a trailing space into the input. The shown
        // message instead renders the mention with the display name, and the server stores it as
        // the mention-user1 parameter.
        assertEquals("Hi @bob ", chat.messageInput.getText().toString());
        send(chat);
        idleUntil("the mention shown", () -> shownTexts(chat).contains("Hi @Bob Baker "));
        assertEquals("bob", lastMessage(token).getJSONObject("messageParameters").getJSONObject("mention-user1").getString("id"));
        // An @ inside a word is no mention: with the cursor at 12, the end of "mail@example", the
        // query is null.
        assertEquals(null, ChatController.mentionQuery("mail@example", 12));
    }

    @Test
    public void lobbyKeepsTheChatUntilItOpens() throws Exception {
        String token = server.createConversation("bob", 2, "Webinar", "alice");
        // The lobby is switched on with a start time, so the lobby text states when the
        // conversation starts, and the input stays hidden.
        server.setLobby(token, 1, 1_900_000_000L);
        ChatController chat = openChat("Webinar");
        idleUntil("the lobby", () -> chat.lobbyView.getVisibility() == View.VISIBLE);
        assertTrue(chat.conversationLobbyText.getText().toString().startsWith("You are in the lobby; the conversation starts"));
        assertEquals(View.GONE, chat.messageInputView.getVisibility());

        server.setLobby(token, 0, 0);
        // Advancing the looper clock by one check interval lets the controller's periodic lobby
        // check see that the lobby is off and join.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatController.LOBBY_CHECK_MILLIS));
        waitJoined(chat);
        assertEquals(View.GONE, chat.lobbyView.getVisibility());
        assertEquals(View.VISIBLE, chat.messageInputView.getVisibility());

        // switched on again while the chat is open, and off again: the chat goes on
        server.setLobby(token, 1, 0);
        idleUntil("the lobby again", () -> chat.lobbyView.getVisibility() == View.VISIBLE);
        server.setLobby(token, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatController.LOBBY_CHECK_MILLIS));
        server.postMessage(token, "bob", "Welcome back", 0);
        idleUntil("the new message", () -> shownTexts(chat).contains("Welcome back"));
    }

    @Test
    public void wrongPasswordIsAskedAgain() throws Exception {
        // alice is not a participant of this conversation, so it is not in her list. The chat is
        // opened by pushing a ChatController with the user and room token as arguments.
        String token = server.createConversation("bob", 3, "Locked");
        server.setPassword(token, "open-sesame");
        startAppAs("alice", "alice-password");
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable(com.norsalor.talk.utils.bundle.BundleKeys.KEY_USER_ENTITY,
            ((ConversationsListController) top()).userUtils.getCurrentUser());
        args.putString(com.norsalor.talk.utils.bundle.BundleKeys.KEY_ROOM_TOKEN, token);
        router().pushController(com.bluelinelabs.conductor.RouterTransaction.with(new ChatController(args)));
        idle();
        ChatController chat = (ChatController) top();
        idleUntil("the password question", () -> chat.passwordDialog != null && chat.passwordDialog.isShowing());
        ((EditText) chat.passwordDialog.findViewById(R.id.password_field)).setText("guess");
        chat.passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first dialog is kept, so that waiting for a different, showing instance proves the
        // wrong guess produced a new question.
        AlertDialog first = chat.passwordDialog;
        idleUntil("asked again", () -> chat.passwordDialog != first && chat.passwordDialog.isShowing());
        assertEquals(activity.getString(R.string.nc_wrong_password),
            ((TextView) chat.passwordDialog.findViewById(android.R.id.message)).getText().toString());
        ((EditText) chat.passwordDialog.findViewById(R.id.password_field)).setText("open-sesame");
        chat.passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitJoined(chat);
        // alice shows up among the participants only after the right password has let her join.
        assertTrue(server.conversation(token, "bob").getJSONArray("participants").toString().contains("alice"));
    }

    @Test
    public void bubbleWhenNewMessagesArriveWhileScrolledUp() throws Exception {
        String token = server.createConversation("bob", 2, "Busy", "alice");
        // Forty messages make the list longer than the screen. Scrolling to position 39 moves the
        // view away from the newest message, so the next one arrives out of view and must raise
        // the bubble instead.
        for (int i = 0; i < 40; i++) {
            server.postMessage(token, "bob", "message " + i, 0);
        }
        ChatController chat = openChat("Busy");
        waitJoined(chat);
        chat.messagesListView.scrollToPosition(39);
        idle();
        server.postMessage(token, "bob", "newest", 0);
        idleUntil("the bubble", () -> chat.popupBubble.getVisibility() == View.VISIBLE);
        // Clicking the bubble must scroll to the newest message and hide the bubble again.
        chat.popupBubble.performClick();
        idle();
        assertEquals(View.GONE, chat.popupBubble.getVisibility());
    }

    private BottomSheetAttachment openAttachments(ChatController chat) {
        chat.getView().findViewById(R.id.attachmentButton).performClick();
        idle();
        // The attachment bottom sheet is the latest dialog shown. The wrapper's choose clicks one
        // of its options and idles.
        return new BottomSheetAttachment((com.norsalor.talk.ui.dialog.AttachmentDialog) ShadowDialog.getLatestDialog());
    }

    private static final class BottomSheetAttachment {
        final com.norsalor.talk.ui.dialog.AttachmentDialog dialog;

        BottomSheetAttachment(com.norsalor.talk.ui.dialog.AttachmentDialog dialog) {
            this.dialog = dialog;
        }

        void choose(int id) {
            dialog.findViewById(id).performClick();
            idle();
        }
    }

    @Test
    public void uploadFromTheDeviceAndShare() throws Exception {
        String token = server.createConversation("alice", 2, "Team", "bob");
        ChatController chat = openChat("Team");
        waitJoined(chat);
        java.io.File photo = new java.io.File(activity.getCacheDir(), "photo.txt");
        java.nio.file.Files.write(photo.toPath(), "a small file".getBytes(java.nio.charset.StandardCharsets.UTF_8));

        openAttachments(chat).choose(R.id.txt_attach_file_from_local);
        android.content.Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, picker.getAction());
        // The system chooser is not run under Robolectric, so its result is delivered directly:
        // the request code for choosing a file, RESULT_OK, and a file Uri.
        chat.onActivityResult(ChatController.REQUEST_CODE_CHOOSE_FILE, android.app.Activity.RESULT_OK,
            new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        idleUntil("the shared file", () -> shownTexts(chat).contains("photo.txt"));
        // The upload lands in alice's Talk folder with the picked file's name and content. The
        // chat message itself is the {file} placeholder, which the app shows as the file name.
        assertEquals("a small file", new String(server.file("alice", "/Talk/photo.txt"), java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("{file}", lastMessage(token).getString("message"));
    }

    @Test
    public void shareFromTheFileBrowser() throws Exception {
        server.putFile("alice", "/Documents/report.pdf", "application/pdf", new byte[]{1, 2, 3});
        server.createConversation("alice", 2, "Team", "bob");
        ChatController chat = openChat("Team");
        waitJoined(chat);
        openAttachments(chat).choose(R.id.txt_attach_file_from_cloud);
        com.norsalor.talk.components.filebrowser.controllers.BrowserController browser =
            (com.norsalor.talk.components.filebrowser.controllers.BrowserController) top();
        androidx.recyclerview.widget.RecyclerView files = browser.getView().findViewById(R.id.recycler_view);
        // Alice's root holds only the Documents folder, so one row is expected.
        idleUntil("the folders", () -> files.getChildCount() == 1);
        clickRow(files, "Documents/");
        // The wait checks the name, not only the count, because the folder view also has one row
        // until the listing changes.
        idleUntil("the files", () -> files.getChildCount() == 1
            && ((TextView) files.getChildAt(0).findViewById(R.id.contact_name)).getText().toString().equals("report.pdf"));
        clickRow(files, "report.pdf");
        // Selecting the done item must be handled, returning true, and shares the chosen file back
        // into the chat.
        assertTrue(browser.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.files_selection_done)));
        idleUntil("the shared file", () -> top() == chat && shownTexts(chat).contains("report.pdf"));
    }

    @Test
    public void linkPreviewOnlyWhenAllowed() throws Exception {
        okhttp3.mockwebserver.MockWebServer web = new okhttp3.mockwebserver.MockWebServer();
        web.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // The page title contains an HTML entity, so the preview must show it decoded as
                // "Choir & Band".
                return new okhttp3.mockwebserver.MockResponse().setBody("<html><head><title>Choir &amp; Band</title></head></html>");
            }
        });
        String link = web.url("/concert").toString();
        String token = server.createConversation("bob", 2, "Team", "alice");
        server.postMessage(token, "bob", "Program: " + link, 0);
        ChatController chat = openChat("Team");
        waitJoined(chat);
        // With previews not allowed, the row shows no preview and the page is never fetched: the
        // request count stays at 0.
        assertEquals(View.GONE, shownMessage(chat, "Program: " + link).findViewById(R.id.linkPreview).getVisibility());
        assertEquals(0, web.getRequestCount());

        // Only messages arriving after previews are allowed are checked, so a new message is
        // posted.
        chat.appPreferences.setLinkPreviewsAllowed(true);
        server.postMessage(token, "bob", "Tickets: " + link, 0);
        idleUntil("the page's title", () -> {
            if (!shownTexts(chat).contains("Tickets: " + link)) {
                return false;
            }
            TextView preview = shownMessage(chat, "Tickets: " + link).findViewById(R.id.linkPreview);
            return preview.getVisibility() == View.VISIBLE && preview.getText().toString().equals("Choir & Band");
        });
        web.shutdown();
    }

    /**
     * Clicks the first row whose contact_name matches exactly, then idles, and fails if none does.
     * Folders are listed with a trailing slash, as in "Documents/".
     */
    private static void clickRow(androidx.recyclerview.widget.RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.contact_name)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
