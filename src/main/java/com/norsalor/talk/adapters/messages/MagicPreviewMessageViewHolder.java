package com.norsalor.talk.adapters.messages;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.norsalor.talk.application.NextcloudTalkApplication;
import javax.inject.Inject;
import okhttp3.OkHttpClient;

/**
 * A chat message row.
 */
public class MagicPreviewMessageViewHolder extends RecyclerView.ViewHolder {
    @Inject
    Context context;

    @Inject
    OkHttpClient okHttpClient;

    public MagicPreviewMessageViewHolder(View itemView) {
        super(itemView);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
