package com.norsalor.talk.adapters.messages;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.preferences.AppPreferences;
import javax.inject.Inject;

/**
 * A chat message row.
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
}
