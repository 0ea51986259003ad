/*
 * Binds a row for a file shared into the chat: author, text and time, then a preview image. The
 * file's id and link come from the message's "file" parameter map. The preview is fetched with the
 * account's basic credentials on the io scheduler and decoded to a bitmap; on any failure the row
 * falls back to a generic file icon. A click starts a view intent for the file's link when one is
 * present.
 */
package com.norsalor.talk.adapters.messages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.DisplayUtils;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A file shared into the conversation: its preview, fetched with the account's credentials, and its
 * name; a click opens the file's link.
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

    public void onBind(ChatMessage message, UserEntity user) {
        // The "file" entry of the message parameters holds the id used for the preview and the
        // link opened on click.
        Map<String, String> file = message.getMessageParameters().get("file");
        ((TextView) itemView.findViewById(R.id.messageAuthor)).setText(message.getActorDisplayName());
        ((TextView) itemView.findViewById(R.id.messageText)).setText(DisplayUtils.getRichMessage(context, message));
        ((TextView) itemView.findViewById(R.id.messageTime)).setText(DisplayUtils.getTime(message.getTimestamp()));
        ImageView image = itemView.findViewById(R.id.image);
        // Cleared so a recycled row does not show the previous file's preview while this one
        // downloads.
        image.setImageBitmap(null);
        // ApiUtils builds the preview address from the account's server base URL and the file's
        // id.
        String previewUrl = ApiUtils.getUrlForFilePreviewWithFileId(user.getBaseUrl(), file.get("id"), 96);
        Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(previewUrl)
                .header("Authorization", ApiUtils.getCredentials(user.getUsername(), user.getToken())).build();
            try (Response response = okHttpClient.newCall(request).execute()) {
                // decodeStream returns null for data it cannot decode; that case and an
                // unsuccessful response both end in the throw below.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                if (bitmap == null) {
                    // The error handler then shows the generic file icon in place of a preview.
                    throw new IllegalStateException("No preview");
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(image::setImageBitmap, throwable -> image.setImageResource(R.drawable.ic_mimetype_file));
        // The link is read at click time, and without one the click does nothing.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an activity.
        itemView.setOnClickListener(v -> {
            if (file.get("link") != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.get("link")))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
