/*
 * Turns a chat message's text and its parameter map into a styled CharSequence, replacing each
 * {key} placeholder with the parameter's name and adding bold and colour spans for user mentions.
 * It also loads avatars into image views: the download and decoding run on an IO thread, and the
 * bitmap is set on the main thread. It also formats a timestamp in seconds as a short local time.
 * The shorter getRichMessage overload only supplies the default mention colour to the longer one.
 */
package com.norsalor.talk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.models.json.conversations.Conversation;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Text of chat messages as shown: the {placeholders} of the rich objects filled in, mentions
 * marked.
 */
public class DisplayUtils {

    /** The message with each {key} replaced: a user as "@Name" in bold and colour, others by name. */
    public static CharSequence getRichMessage(Context context, ChatMessage message) {
        return getRichMessage(context, message, R.color.mention);
    }

    /** The message with its parameters' names in place; mentions bold, in the given colour. */
    public static CharSequence getRichMessage(Context context, ChatMessage message, int mentionColor) {
        // A null message body becomes empty text, so the builder is never built from null.
        String text = message.getMessage() == null ? "" : message.getMessage();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Map<String, HashMap<String, String>> parameters = message.getMessageParameters();
        // Without parameters the text is returned unstyled, with any {placeholders} left as
        // written.
        if (parameters == null) {
            return builder;
        }
        for (Map.Entry<String, HashMap<String, String>> parameter : parameters.entrySet()) {
            String placeholder = "{" + parameter.getKey() + "}";
            HashMap<String, String> object = parameter.getValue();
            // A parameter whose value map is null is skipped, and its placeholder stays in the
            // text.
            if (object == null) {
                continue;
            }
            // Example: key "mention-user1" with type "user" and name "Ann" becomes "@Ann", bold
            // and coloured. A type "file" parameter named "a.pdf" becomes plain "a.pdf".
            boolean mention = "user".equals(object.get("type")) && parameter.getKey().startsWith("mention");
            // When a non-mention has no name, the replacement is null and the loop below does not
            // run, so the placeholder stays.
            String replacement = mention ? "@" + object.get("name") : object.get("name");
            int start;
            // Each pass searches the current text again from its start, so every occurrence is
            // replaced. Positions come from the text as earlier replacements have already changed
            // it.
            while (replacement != null && (start = builder.toString().indexOf(placeholder)) >= 0) {
                builder.replace(start, start + placeholder.length(), replacement);
                if (mention) {
                    // Spans cover exactly the inserted replacement, e.g. start 6 and "@Ann" give 6
                    // to 10. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking
                    // the style.
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + replacement.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mentionColor)), start,
                        start + replacement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /** Shows the user's avatar, fetched with the account's credentials; on failure the view stays as it was. */
    public static Disposable loadAvatar(NcApi ncApi, UserEntity account, String userId, ImageView view) {
        // The avatar is requested at size 256 with the account's credentials. The body is decoded
        // in map, which runs on the IO scheduler set below.
        return ncApi.downloadImage(ApiUtils.getCredentials(account.getUsername(), account.getToken()),
            ApiUtils.getUrlForAvatarWithName(account.getBaseUrl(), userId, 256))
            .map(body -> {
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                // decodeStream gives null for data it cannot decode. Throwing routes that case to
                // the error handler instead of setImageBitmap.
                if (bitmap == null) {
                    throw new IOException("Not an image");
                }
                return bitmap;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setImageBitmap, throwable -> { });
    }

    /** A one-to-one conversation shows the other user's avatar, any other the group placeholder. */
    public static Disposable loadConversationAvatar(NcApi ncApi, UserEntity account, Conversation conversation, ImageView view) {
        // For a one-to-one conversation, the conversation name is passed as the user id in the
        // avatar URL.
        if (Conversation.ConversationType.ROOM_TYPE_ONE_TO_ONE_CALL.equals(conversation.getType())) {
            return loadAvatar(ncApi, account, conversation.getName(), view);
        }
        view.setImageResource(R.drawable.ic_people_group);
        // An already disposed Disposable is returned, so callers can handle both branches the same
        // way.
        return Disposables.disposed();
    }

    /**
     * Takes seconds since the epoch. Multiplying by the long 1000L gives Date's milliseconds
     * without int overflow, e.g. 90 becomes 90000. The time is formatted in the default locale and
     * time zone.
     */
    public static String getTime(long timestampSeconds) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timestampSeconds * 1000L));
    }
}
