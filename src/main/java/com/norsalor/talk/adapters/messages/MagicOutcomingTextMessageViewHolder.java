/*
 * Binds an outgoing chat row: the text with mentions in the outgoing color, the time, a check-mark
 * text chosen from the read status, and the quoted parent through the incoming holder's static
 * bindParent. A long click hands a replyable message to the reply callback.
 */
package com.norsalor.talk.adapters.messages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.models.json.chat.ReadStatus;
import com.norsalor.talk.utils.DisplayUtils;

import java.util.function.Consumer;

import javax.inject.Inject;

/**
 * An own message: text, time, whether the others read it, and the message it replies to.
 */
public class MagicOutcomingTextMessageViewHolder extends RecyclerView.ViewHolder {
    @Inject
    Context context;

    public MagicOutcomingTextMessageViewHolder(View itemView) {
        super(itemView);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    public void onBind(ChatMessage message, ReadStatus readStatus, Consumer<ChatMessage> onReply) {
        ((TextView) itemView.findViewById(R.id.messageText)).setText(DisplayUtils.getRichMessage(context, message, R.color.mention_outgoing));
        ((TextView) itemView.findViewById(R.id.messageTime)).setText(DisplayUtils.getTime(message.getTimestamp()));
        TextView checkMark = itemView.findViewById(R.id.checkMark);
        // READ selects the read string and SENT the sent string; any other status, null included,
        // passes 0.
        checkMark.setText(readStatus == ReadStatus.READ ? R.string.nc_message_read
            : readStatus == ReadStatus.SENT ? R.string.nc_message_sent : 0);
        MagicIncomingTextMessageViewHolder.bindParent(itemView, context, message);
        // null clears a listener that this recycled view kept from the previous message.
        itemView.setOnLongClickListener(message.isReplyable() ? v -> {
            onReply.accept(message);
            return true;
        } : null);
    }
}
