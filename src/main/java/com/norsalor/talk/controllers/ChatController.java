/*
 * Runs one conversation's chat screen as a chain of server calls. Each attach reads the
 * conversation, then either shows the lobby and reads it again every five seconds, or joins the
 * session and loads the history. After the history, a long-poll loop keeps asking for messages
 * newer than the newest id held. The messages list, kept newest first, is shared by the poll
 * results and the RecyclerView adapter, which picks a view holder for each kind of message. Typing
 * after an '@' asks a presenter for mentions, and a chosen mention replaces the typed search.
 * Detaching cancels the requests and queued posts and leaves the session, so the next attach
 * starts the chain again.
 */
package com.norsalor.talk.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.adapters.messages.MagicIncomingTextMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicOutcomingTextMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicPreviewMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicSystemMessageViewHolder;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.components.filebrowser.controllers.BrowserController;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.jobs.UploadAndShareFilesWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.models.json.chat.ChatOverall;
import com.norsalor.talk.models.json.chat.ReadStatus;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.mention.Mention;
import com.norsalor.talk.presenters.MentionAutocompletePresenter;
import com.norsalor.talk.ui.dialog.AttachmentDialog;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.DisplayUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.vanniktech.emoji.EmojiPopup;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The chat of a conversation: joins its session (asking the password where one is needed), shows
 * the history, waits for new messages while shown, sends, replies and mentions; a participant in
 * the lobby sees only the lobby until it opens.
 */
public class ChatController extends BaseController {
    /**
     * Delay in milliseconds before the conversation is read again while the lobby is shown.
     */
    static final int LOBBY_CHECK_MILLIS = 5000;
    /**
     * Request code that ties the file chooser's result to onActivityResult.
     */
    static final int REQUEST_CODE_CHOOSE_FILE = 555;

    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Inject
    Context context;

    @Inject
    EventBus eventBus;

    MessagesList messagesListView;
    MessageInput messageInputView;
    EmojiEditText messageInput;
    PopupBubble popupBubble;
    ProgressBar loadingProgressBar;
    ImageButton smileyButton;
    RelativeLayout lobbyView;
    TextView conversationLobbyText;
    RelativeLayout quotedChatMessageView;
    SimpleDraweeView toggleChat;
    RecyclerView mentionsList;

    /**
     * Account and token are fixed by the arguments; every request is built from them.
     */
    final UserEntity conversationUser;
    final String roomToken;
    /**
     * May come from the arguments; getRoomInfo replaces it on each read, and refreshReadStatus
     * replaces it after each poll.
     */
    Conversation currentConversation;
    /** Newest first, as the reversed list shows them from the bottom. */
    final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Mentions shown in mentionsList; showMentions replaces them as a whole.
     */
    final List<Mention> offeredMentions = new ArrayList<>();
    /**
     * The message that the next send will reply to, or null; it is shown in quotedChatMessageView
     * while set.
     */
    ChatMessage replyTo;
    /**
     * True from a successful join until the next detach. It gates sending and decides whether
     * getRoomInfo joins or only resumes polling.
     */
    boolean inConversation;
    AlertDialog passwordDialog;
    /**
     * Id of the newest message held, or 0 when none is held; each poll asks only for messages
     * after it.
     */
    private int newestMessageId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MentionAutocompletePresenter mentionAutocompletePresenter;
    private EmojiPopup emojiPopup;

    /** What the chat of the conversation is opened with: the account, the token and the conversation. */
    static Bundle arguments(UserEntity user, Conversation conversation) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, user);
        bundle.putString(BundleKeys.KEY_ROOM_TOKEN, conversation.getToken());
        // Parcels wraps the conversation so it fits in the bundle; the constructor unwraps it
        // under the same key.
        bundle.putParcelable(BundleKeys.KEY_ACTIVE_CONVERSATION, Parcels.wrap(conversation));
        return bundle;
    }

    public ChatController(Bundle args) {
        super(args);
        setHasOptionsMenu(true);
        conversationUser = args.getParcelable(BundleKeys.KEY_USER_ENTITY);
        roomToken = args.getString(BundleKeys.KEY_ROOM_TOKEN);
        // The conversation is optional; without it the title stays unset until getRoomInfo reads
        // the conversation.
        if (args.containsKey(BundleKeys.KEY_ACTIVE_CONVERSATION)) {
            currentConversation = Parcels.unwrap(args.getParcelable(BundleKeys.KEY_ACTIVE_CONVERSATION));
        }
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_chat, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection has to come first, because appPreferences is used further down.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        mentionAutocompletePresenter = new MentionAutocompletePresenter(roomToken);
        mentionsList = view.findViewById(R.id.mentionsList);
        mentionsList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mentionsList.setAdapter(new MentionsAdapter());
        messagesListView.setAdapter(new MessagesAdapter());
        popupBubble.setRecyclerView(messagesListView);
        // Hides the new-message bubble once the user scrolls back to the newest message.
        messagesListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isAtNewest()) {
                    popupBubble.hide();
                }
            }
        });
        if (appPreferences.getIsKeyboardIncognito()) {
            // OR-ing keeps the IME options already set and adds the flag.
            messageInput.setImeOptions(messageInput.getImeOptions() | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        }
        // Enter and the send button both go through submitMessage, and its boolean result goes
        // back to the input.
        messageInputView.setInputListener(input -> submitMessage(input.toString()));
        messageInputView.setAttachmentsListener(() -> new AttachmentDialog(getActivity(), this).show());
        // The layout's own buttons trigger the MessageInput's actions, so the listeners set just
        // above are the ones that run.
        view.findViewById(R.id.attachmentButton).setOnClickListener(v -> messageInputView.addAttachments());
        view.findViewById(R.id.messageSendButton).setOnClickListener(v -> messageInputView.submit());
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit. Outside a mention the list is emptied and hidden;
                // otherwise the presenter answers asynchronously into showMentions.
                String query = mentionQuery(s.toString(), messageInput.getSelectionEnd());
                if (query == null) {
                    showMentions(new ArrayList<>());
                } else {
                    mentionAutocompletePresenter.onQuery(query, ChatController.this::showMentions);
                }
            }
        });
        // Shows the title from the arguments before the first read arrives.
        if (currentConversation != null && getActionBar() != null) {
            getActionBar().setTitle(currentConversation.getDisplayName());
        }
    }

    @Override
    protected String getTitle() {
        return currentConversation == null ? null : currentConversation.getDisplayName();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Every attach starts over by reading the conversation, because onDetach cancels all
        // requests and leaves the session.
        getRoomInfo();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Uses clear rather than dispose, so the same container can take new requests on the next
        // attach.
        disposables.clear();
        // Drops the queued lobby checks and poll retries.
        handler.removeCallbacksAndMessages(null);
        mentionAutocompletePresenter.dispose();
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
        // The flag is reset before leaving, so the next getRoomInfo joins again. The leave request
        // isn't added to disposables, so a later clear doesn't cancel it, and its result is
        // ignored.
        if (inConversation) {
            inConversation = false;
            ncApi.leaveRoom(credentials(), ApiUtils.getUrlForParticipantsActive(conversationUser.getBaseUrl(), roomToken))
                .subscribeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
        }
    }

    private String credentials() {
        return ApiUtils.getCredentials(conversationUser.getUsername(), conversationUser.getToken());
    }

    /** Reads the conversation: in the lobby shows it and looks again later, else joins. */
    void getRoomInfo() {
        disposables.add(ncApi.getRoom(credentials(), ApiUtils.getUrlForRoom(conversationUser.getBaseUrl(), roomToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> {
                currentConversation = roomOverall.getOcs().getData();
                if (getActionBar() != null) {
                    getActionBar().setTitle(currentConversation.getDisplayName());
                }
                // While the lobby applies to this participant, the lobby is shown and the
                // conversation is read again in five seconds; this repeats until the lobby no
                // longer applies.
                if (currentConversation.isLobbyViewApplicable()) {
                    showLobby();
                    handler.postDelayed(this::getRoomInfo, LOBBY_CHECK_MILLIS);
                } else {
                    lobbyView.setVisibility(View.GONE);
                    getView().findViewById(R.id.messagesArea).setVisibility(View.VISIBLE);
                    messageInputView.setVisibility(View.VISIBLE);
                    // The first arrival joins and loads the history. If the session is already
                    // joined, as when a poll got a 412, the list is redrawn and polling resumes.
                    if (!inConversation) {
                        joinRoom(null);
                    } else {
                        messagesListView.getAdapter().notifyDataSetChanged();
                        pullNewMessages();
                    }
                }
            }, throwable -> loadingProgressBar.setVisibility(View.GONE)));
    }

    private void showLobby() {
        lobbyView.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.messagesArea).setVisibility(View.GONE);
        messageInputView.setVisibility(View.GONE);
        quotedChatMessageView.setVisibility(View.GONE);
        // The timer is treated as seconds and multiplied by 1000 for Date; a value of 0 or less
        // shows the waiting text without a date.
        long timer = currentConversation.getLobbyTimer();
        conversationLobbyText.setText(timer > 0
            ? getResources().getString(R.string.nc_lobby_waiting_with_date,
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(timer * 1000L)))
            : getResources().getString(R.string.nc_lobby_waiting));
    }

    /** Joins the session; a refused password (or a missing one) asks for it. */
    void joinRoom(String password) {
        // A null password is sent as an empty string.
        disposables.add(ncApi.joinRoom(credentials(), ApiUtils.getUrlForParticipantsActive(conversationUser.getBaseUrl(),
            roomToken), password == null ? "" : password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> {
                inConversation = true;
                pullHistory();
            }, throwable -> {
                // HTTP 403 is taken to mean a password is needed. A first attempt without a
                // password asks plainly, and an attempt with one asks again with the
                // wrong-password message. Any other failure only hides the spinner.
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                    askPassword(password != null);
                } else {
                    loadingProgressBar.setVisibility(View.GONE);
                }
            }));
    }

    private void askPassword(boolean wrong) {
        EditText passwordField = new EditText(getActivity());
        passwordField.setId(R.id.password_field);
        passwordField.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // OK retries the join with the typed text, even an empty one, which counts as wrong if it
        // is refused again. The negative button pops this controller.
        passwordDialog = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.nc_password_needed)
            .setMessage(wrong ? getResources().getString(R.string.nc_wrong_password) : null)
            .setView(passwordField)
            .setPositiveButton(R.string.nc_ok_button, (dialog, which) -> joinRoom(passwordField.getText().toString()))
            .setNegativeButton(R.string.nc_no, (dialog, which) -> getRouter().popController(this))
            .show();
    }

    /**
     * Builds the query for both pulls. The history pull (false, 0) sends lookIntoFuture 0 and no
     * lastKnownMessageId. The poll sends lookIntoFuture 1, the newest id and a timeout of 30.
     * Every pull sends limit 100 and setReadMarker 1.
     */
    private Map<String, Integer> pullParameters(boolean lookIntoFuture, int lastKnownMessageId) {
        Map<String, Integer> fields = new HashMap<>();
        fields.put("lookIntoFuture", lookIntoFuture ? 1 : 0);
        fields.put("limit", 100);
        fields.put("setReadMarker", 1);
        if (lastKnownMessageId > 0) {
            fields.put("lastKnownMessageId", lastKnownMessageId);
        }
        if (lookIntoFuture) {
            fields.put("timeout", 30);
        }
        return fields;
    }

    private void pullHistory() {
        disposables.add(ncApi.pullChatMessages(credentials(), ApiUtils.getUrlForChat(conversationUser.getBaseUrl(), roomToken),
            pullParameters(false, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                // Clearing first means a rejoin replaces the list instead of appending a second
                // copy; an unsuccessful answer or an empty body leaves the list empty.
                messages.clear();
                if (response.isSuccessful() && response.body() != null) {
                    messages.addAll(response.body().getOcs().getData());
                }
                // The list is newest first, so index 0 holds the newest id. A history of 42, 41,
                // 40 sets 42, and the next poll asks after 42; an empty history gives 0, so the
                // poll sends no id.
                newestMessageId = messages.isEmpty() ? 0 : messages.get(0).getJsonMessageId();
                messagesListView.getAdapter().notifyDataSetChanged();
                loadingProgressBar.setVisibility(View.GONE);
                // Polling starts only after the history has loaded, so newestMessageId is set
                // before the first poll.
                pullNewMessages();
            }, throwable -> loadingProgressBar.setVisibility(View.GONE)));
    }

    /** Waits for messages newer than the newest shown, adds them, and waits again while shown. */
    private void pullNewMessages() {
        // The loop ends once the view is detached; onAttach starts it again through getRoomInfo.
        if (!isAttached()) {
            return;
        }
        disposables.add(ncApi.pullChatMessages(credentials(), ApiUtils.getUrlForChat(conversationUser.getBaseUrl(), roomToken),
            pullParameters(true, newestMessageId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Response<ChatOverall> response) -> {
                if (response.code() == 412) {
                    // the lobby was switched on: read the conversation again, which shows it
                    getRoomInfo();
                    return;
                } else if (response.code() != 200 && response.code() != 304) {
                    handler.postDelayed(this::pullNewMessages, 1000);
                    return;
                }
                // A 304 carries no messages, so only a 200 with a body adds any. Both statuses
                // refresh the read status and start the next poll at once.
                if (response.code() == 200 && response.body() != null) {
                    addNewMessages(response.body().getOcs().getData());
                }
                refreshReadStatus();
                pullNewMessages();
            }, throwable -> handler.postDelayed(this::pullNewMessages, 1000)));
    }

    void addNewMessages(List<ChatMessage> newer) {
        // Read before inserting, since insertion shifts the positions. A reader who was at the
        // newest is scrolled to it; anyone further back gets the bubble instead.
        boolean wasAtNewest = isAtNewest();
        for (ChatMessage message : newer) {
            // Only ids above the newest held are kept, so a message already held is dropped. With
            // newest 42, a batch 43, 44 leaves the list as 44, 43, 42 with newest 44.
            if (message.getJsonMessageId() > newestMessageId) {
                messages.add(0, message);
                newestMessageId = message.getJsonMessageId();
            }
        }
        messagesListView.getAdapter().notifyDataSetChanged();
        if (wasAtNewest) {
            messagesListView.scrollToPosition(0);
        } else {
            popupBubble.show();
        }
    }

    private boolean isAtNewest() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) messagesListView.getLayoutManager();
        // Position 0 is the newest message; an empty list, or no visible item (position -1), also
        // counts as being at the newest.
        return layoutManager.getItemCount() == 0 || layoutManager.findFirstVisibleItemPosition() <= 0;
    }

    /** The others' read marker changes the read status of own messages. */
    private void refreshReadStatus() {
        disposables.add(ncApi.getRoom(credentials(), ApiUtils.getUrlForRoom(conversationUser.getBaseUrl(), roomToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> {
                // currentConversation is set by this point, since polling starts only after
                // getRoomInfo has read it. A failed read is ignored, and the next poll reads
                // again.
                Conversation fresh = roomOverall.getOcs().getData();
                // Answers may come out of order; what the others have read only grows.
                fresh.setLastReadMessage(Math.max(fresh.getLastReadMessage(), currentConversation.getLastReadMessage()));
                currentConversation = fresh;
                // Redrawing lets readStatusOf mark own messages that have now been read.
                messagesListView.getAdapter().notifyDataSetChanged();
            }, throwable -> { }));
    }

    /** Sends the text (as a reply when one is chosen); an empty text is not sent. */
    boolean submitMessage(String text) {
        // Whitespace-only text, or text typed before the join succeeds, sends nothing and returns
        // false.
        if (TextUtils.isEmpty(text.trim()) || !inConversation) {
            return false;
        }
        // The reply id is taken now, before cancelReply clears replyTo below.
        Integer replyToId = replyTo == null ? null : replyTo.getJsonMessageId();
        // The sent message isn't added to the list here; it shows up when a poll returns it, and a
        // failed send changes nothing on screen.
        disposables.add(ncApi.sendChatMessage(credentials(), ApiUtils.getUrlForChat(conversationUser.getBaseUrl(), roomToken),
            text, conversationUser.getDisplayName(), replyToId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(sent -> { }, throwable -> { }));
        // The reply is cleared as soon as the request is made, not when it succeeds.
        cancelReply();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversation, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both call items open the call activity; only the voice item sets voice-only to true.
        if (item.getItemId() == R.id.conversation_voice_call || item.getItemId() == R.id.conversation_video_call) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, conversationUser);
            bundle.putString(BundleKeys.KEY_ROOM_TOKEN, roomToken);
            bundle.putBoolean(BundleKeys.KEY_CALL_VOICE_ONLY, item.getItemId() == R.id.conversation_voice_call);
            getActivity().startActivity(new Intent(getActivity(), MagicCallActivity.class).putExtras(bundle));
            return true;
        }
        if (item.getItemId() == R.id.conversation_info) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, conversationUser);
            bundle.putString(BundleKeys.KEY_ROOM_TOKEN, roomToken);
            getRouter().pushController(RouterTransaction.with(new ConversationInfoController(bundle))
                .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendSelectLocalFileIntent() {
        // Lets the user pick several openable files of any type.
        Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(action, getResources().getString(R.string.nc_upload_choose_local_files)),
            REQUEST_CODE_CHOOSE_FILE);
    }

    /** The chosen device files are uploaded to the attachment folder and shared here. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (requestCode != REQUEST_CODE_CHOOSE_FILE || resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }
        List<String> uris = new ArrayList<>();
        // Several chosen files arrive as clip data and a single file as the intent's data; each
        // URI is passed to the worker as a string.
        if (intent.getClipData() != null) {
            for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                uris.add(intent.getClipData().getItemAt(i).getUri().toString());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData().toString());
        }
        // The worker gets the URIs, the internal account id and the token, and runs under
        // WorkManager outside this controller's lifecycle.
        Data data = new Data.Builder()
            .putStringArray(BundleKeys.KEY_FILE_PATHS, uris.toArray(new String[0]))
            .putLong(BundleKeys.KEY_INTERNAL_USER_ID, conversationUser.getId())
            .putString(BundleKeys.KEY_ROOM_TOKEN, roomToken)
            .build();
        WorkManager.getInstance(getApplicationContext())
            .enqueue(new OneTimeWorkRequest.Builder(UploadAndShareFilesWorker.class).setInputData(data).build());
    }

    public void showBrowserScreen() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, conversationUser);
        bundle.putString(BundleKeys.KEY_ROOM_TOKEN, roomToken);
        getRouter().pushController(RouterTransaction.with(new BrowserController(bundle))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    void replyTo(ChatMessage message) {
        // The reply target stays until a send or cancelReply clears it; a later call replaces it.
        replyTo = message;
        ((TextView) quotedChatMessageView.findViewById(R.id.quotedMessageAuthor)).setText(message.getActorDisplayName());
        ((TextView) quotedChatMessageView.findViewById(R.id.quotedMessage)).setText(
            DisplayUtils.getRichMessage(context, message));
        quotedChatMessageView.setVisibility(View.VISIBLE);
    }

    void cancelReply() {
        replyTo = null;
        quotedChatMessageView.setVisibility(View.GONE);
    }

    void onSmileyClick$app_gplayRelease() {
        if (emojiPopup == null) {
            // Built once on first use and then only toggled; its listeners swap the button icon
            // between the keyboard and the emoji icon.
            emojiPopup = EmojiPopup.Builder.fromRootView(getView())
                .setOnEmojiPopupShownListener(() -> smileyButton.setImageResource(R.drawable.ic_keyboard))
                .setOnEmojiPopupDismissListener(() -> smileyButton.setImageResource(R.drawable.ic_insert_emoticon))
                .build(messageInput);
        }
        emojiPopup.toggle();
    }

    /** The search after an "@" that the cursor stands in, or null outside a mention. */
    static String mentionQuery(String text, int cursor) {
        // A negative cursor means there is no selection, so the text end is used.
        int end = cursor < 0 ? text.length() : Math.min(cursor, text.length());
        int at = text.lastIndexOf('@', end - 1);
        // The '@' must start the text or follow whitespace, and the part after it up to the cursor
        // may contain neither whitespace nor another '@'. For example, 'hi @al' with the cursor at
        // 6 gives 'al', 'a@b' gives null, and a cursor at 0 finds no '@' and gives null.
        if (at < 0 || (at > 0 && !Character.isWhitespace(text.charAt(at - 1)))) {
            return null;
        }
        String query = text.substring(at + 1, end);
        return query.matches("[^\\s@]*") ? query : null;
    }

    private void showMentions(List<Mention> mentions) {
        // Replaces the offered list; an empty list hides the view.
        offeredMentions.clear();
        offeredMentions.addAll(mentions);
        mentionsList.getAdapter().notifyDataSetChanged();
        mentionsList.setVisibility(mentions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Puts the chosen participant's mention in place of the typed "@search". */
    void chooseMention(Mention mention) {
        String text = messageInput.getText().toString();
        // Relies on an '@' before the cursor, which mentionQuery found when the list was offered.
        // With 'hi @al' and the id alice, the text becomes 'hi @alice ' and the cursor moves to 3
        // + 5 + 2 = 10, just after the space.
        int end = messageInput.getSelectionEnd() < 0 ? text.length() : messageInput.getSelectionEnd();
        int at = text.lastIndexOf('@', end - 1);
        String replaced = text.substring(0, at) + "@" + mention.getId() + " " + text.substring(end);
        messageInput.setText(replaced);
        messageInput.setSelection(at + mention.getId().length() + 2);
        showMentions(new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Final cleanup: dispose, unlike the clear in onDetach, leaves the container unusable.
        disposables.dispose();
    }

    private ReadStatus readStatusOf(ChatMessage message) {
        // Own messages at or below the conversation's last read id show as read. With a last read
        // of 50, message 50 is READ and 51 is SENT; before any conversation is known, every
        // message is SENT.
        return currentConversation != null && message.getJsonMessageId() <= currentConversation.getLastReadMessage()
            ? ReadStatus.READ : ReadStatus.SENT;
    }

    /**
     * Reads messages directly, so position 0 is the newest and counts follow the list.
     */
    private final class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int SYSTEM = 0;
        static final int INCOMING = 1;
        static final int OUTGOING = 2;
        static final int PREVIEW = 3;

        @Override
        public int getItemViewType(int position) {
            ChatMessage message = messages.get(position);
            // Checks in order: a system message comes first, then a file preview whose text is
            // exactly the {file} placeholder with a file parameter, then own versus other by
            // comparing the account's user id with the actor id.
            if (!TextUtils.isEmpty(message.getSystemMessage())) {
                return SYSTEM;
            }
            if (message.getMessageParameters() != null && message.getMessageParameters().containsKey("file")
                && "{file}".equals(message.getMessage())) {
                return PREVIEW;
            }
            return conversationUser.getUserId().equals(message.getActorId()) ? OUTGOING : INCOMING;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case SYSTEM:
                    return new MagicSystemMessageViewHolder(inflater.inflate(R.layout.item_system_message, parent, false));
                case OUTGOING:
                    return new MagicOutcomingTextMessageViewHolder(inflater.inflate(R.layout.item_outgoing_message, parent, false));
                case PREVIEW:
                    return new MagicPreviewMessageViewHolder(inflater.inflate(R.layout.item_preview_message, parent, false));
                default:
                    return new MagicIncomingTextMessageViewHolder(inflater.inflate(R.layout.item_incoming_message, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatMessage message = messages.get(position);
            // Dispatches by holder class. Only outgoing messages get a read status, and incoming
            // and outgoing messages get the reply callback.
            if (holder instanceof MagicSystemMessageViewHolder) {
                ((MagicSystemMessageViewHolder) holder).onBind(message);
            } else if (holder instanceof MagicOutcomingTextMessageViewHolder) {
                ((MagicOutcomingTextMessageViewHolder) holder).onBind(message, readStatusOf(message), ChatController.this::replyTo);
            } else if (holder instanceof MagicPreviewMessageViewHolder) {
                ((MagicPreviewMessageViewHolder) holder).onBind(message, conversationUser);
            } else {
                ((MagicIncomingTextMessageViewHolder) holder).onBind(message, ChatController.this::replyTo);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * Lists offeredMentions; the root view of each row is a TextView that shows the label.
     */
    private final class MentionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_mention, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Mention mention = offeredMentions.get(position);
            ((TextView) holder.itemView).setText(mention.getLabel());
            // Clicking a row replaces the typed search with this mention.
            holder.itemView.setOnClickListener(v -> chooseMention(mention));
        }

        @Override
        public int getItemCount() {
            return offeredMentions.size();
        }
    }
}
