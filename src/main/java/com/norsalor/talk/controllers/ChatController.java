package com.norsalor.talk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.webianks.library.PopupBubble;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

/**
 * The chat of a conversation.
 */
public class ChatController extends BaseController {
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

    public ChatController() {
    }

    public ChatController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_chat, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void onSmileyClick$app_gplayRelease() {}

    void cancelReply() {}
}
