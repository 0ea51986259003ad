package com.norsalor.talk.adapters.messages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.utils.DisplayUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import java.util.function.Consumer;

import javax.inject.Inject;

/**
 * A message of another participant: author, text with mentions marked, time, and the message it
 * replies to; a long click replies to it.
 */
public class MagicIncomingTextMessageViewHolder extends RecyclerView.ViewHolder {
    @Inject
    Context context;

    @Inject
    AppPreferences appPreferences;

    public MagicIncomingTextMessageViewHolder(View itemView) {
        super(itemView);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    public void onBind(ChatMessage message, Consumer<ChatMessage> onReply) {
        ((TextView) itemView.findViewById(R.id.messageAuthor)).setText(message.getActorDisplayName());
        ((TextView) itemView.findViewById(R.id.messageText)).setText(DisplayUtils.getRichMessage(context, message));
        ((TextView) itemView.findViewById(R.id.messageTime)).setText(DisplayUtils.getTime(message.getTimestamp()));
        bindParent(itemView, context, message);
        itemView.setOnLongClickListener(message.isReplyable() ? v -> {
            onReply.accept(message);
            return true;
        } : null);
    }

    /** Shows the message that this one replies to, or nothing. */
    static void bindParent(View itemView, Context context, ChatMessage message) {
        View quoted = itemView.findViewById(R.id.quotedChatMessage);
        ChatMessage parent = message.getParentMessage();
        quoted.setVisibility(parent == null ? View.GONE : View.VISIBLE);
        if (parent != null) {
            ((TextView) itemView.findViewById(R.id.quotedMessageAuthor)).setText(parent.getActorDisplayName());
            ((TextView) itemView.findViewById(R.id.quotedMessage)).setText(DisplayUtils.getRichMessage(context, parent));
        }
    }
}
