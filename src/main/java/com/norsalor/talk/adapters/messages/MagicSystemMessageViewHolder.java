/*
 * Binds a row for a conversation event: its rich text and its time, with no author and no click
 * handling.
 */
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

import javax.inject.Inject;

/**
 * An event of the conversation (created, renamed, someone added) with its time.
 */
public class MagicSystemMessageViewHolder extends RecyclerView.ViewHolder {
    @Inject
    AppPreferences appPreferences;

    @Inject
    Context context;

    public MagicSystemMessageViewHolder(View itemView) {
        super(itemView);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    /**
     * Text and time go through the same DisplayUtils helpers the other message holders use, so
     * events are formatted like ordinary messages.
     */
    public void onBind(ChatMessage message) {
        ((TextView) itemView.findViewById(R.id.messageText)).setText(DisplayUtils.getRichMessage(context, message));
        ((TextView) itemView.findViewById(R.id.messageTime)).setText(DisplayUtils.getTime(message.getTimestamp()));
    }
}
