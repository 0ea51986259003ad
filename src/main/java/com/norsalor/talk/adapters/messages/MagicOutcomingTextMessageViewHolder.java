package com.norsalor.talk.adapters.messages;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.norsalor.talk.application.NextcloudTalkApplication;
import javax.inject.Inject;

/**
 * A chat message row.
 */
public class MagicOutcomingTextMessageViewHolder extends RecyclerView.ViewHolder {
    @Inject
    Context context;

    public MagicOutcomingTextMessageViewHolder(View itemView) {
        super(itemView);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
