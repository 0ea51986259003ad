/*
 * Binds an incoming chat row: author, rich text and time, then the quoted parent through the
 * static bindParent that the outgoing holder reuses, then an optional link preview. The preview
 * takes the first http or https address in the text. It fetches the page on the io scheduler,
 * extracts the title with a regex, and caches it in a process-wide map shared by all holders.
 * Because rows are recycled, the preview view's tag records which address it is waiting for, and a
 * late answer for another address is dropped.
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import androidx.core.text.HtmlCompat;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A message of another participant: author, text with mentions marked, time, and the message it
 * replies to; a long click replies to it.
 */
public class MagicIncomingTextMessageViewHolder extends RecyclerView.ViewHolder {
    @Inject
    Context context;

    @Inject
    AppPreferences appPreferences;

    @Inject
    OkHttpClient okHttpClient;

    private static final Pattern WEB_ADDRESS = Pattern.compile("https?://\\S+");
    /**
     * Non-greedy with DOTALL, so the first title element wins even when it spans lines; attributes
     * on the opening tag are allowed.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /** page address -> its title, so that rows bound again do not fetch the page again */
    private static final Map<String, String> linkTitles = new ConcurrentHashMap<>();

    public MagicIncomingTextMessageViewHolder(View itemView) {
        super(itemView);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    public void onBind(ChatMessage message, Consumer<ChatMessage> onReply) {
        ((TextView) itemView.findViewById(R.id.messageAuthor)).setText(message.getActorDisplayName());
        ((TextView) itemView.findViewById(R.id.messageText)).setText(DisplayUtils.getRichMessage(context, message));
        ((TextView) itemView.findViewById(R.id.messageTime)).setText(DisplayUtils.getTime(message.getTimestamp()));
        bindParent(itemView, context, message);
        bindLinkPreview(message);
        // Passing null removes a listener left on this recycled view by an earlier message, so a
        // non-replyable message does not keep the previous message's reply handler.
        itemView.setOnLongClickListener(message.isReplyable() ? v -> {
            onReply.accept(message);
            return true;
        } : null);
    }

    /** With link previews allowed, the title of the page that the text's first web address links to. */
    private void bindLinkPreview(ChatMessage message) {
        TextView preview = itemView.findViewById(R.id.linkPreview);
        // Hidden first, so a recycled row does not show the previous message's title while this
        // message's title loads.
        preview.setVisibility(View.GONE);
        // A null message text is matched as empty, which finds no address.
        Matcher address = WEB_ADDRESS.matcher(message.getMessage() == null ? "" : message.getMessage());
        if (!appPreferences.getAreLinkPreviewsAllowed() || !address.find()) {
            // Clearing the tag makes any fetch still running for this view's previous address drop
            // its result at the tag check below.
            preview.setTag(null);
            return;
        }
        String url = address.group();
        preview.setTag(url);
        // A cached title is shown at once, with no request and no tag race.
        if (linkTitles.containsKey(url)) {
            preview.setText(linkTitles.get(url));
            preview.setVisibility(View.VISIBLE);
            return;
        }
        Observable.fromCallable(() -> {
            try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                // An unsuccessful response is searched as empty text, which finds no title and so
                // takes the same error path as a page without one.
                Matcher title = TITLE.matcher(response.isSuccessful() ? response.body().string() : "");
                if (!title.find()) {
                    // The throw reaches the empty error handler, which leaves the preview hidden.
                    // Nothing is cached, so the page is fetched again on the next bind.
                    throw new IllegalStateException("No title");
                }
                // fromHtml turns entities into characters: "Tom &amp; Jerry" is shown as "Tom &
                // Jerry".
                String text = HtmlCompat.fromHtml(title.group(1).trim(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
                linkTitles.put(url, text);
                return text;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(title -> {
                // Compared with the address this view waits for now; if the row was rebound
                // meanwhile, the title stays cached but is not shown here.
                if (url.equals(preview.getTag())) {
                    preview.setText(title);
                    preview.setVisibility(View.VISIBLE);
                }
            }, throwable -> { });
    }

    /** Shows the message that this one replies to, or nothing. */
    static void bindParent(View itemView, Context context, ChatMessage message) {
        // Static, taking the row and context as arguments, so the outgoing holder can call it with
        // its own row. The row's layout must contain quotedChatMessage, quotedMessageAuthor and
        // quotedMessage.
        View quoted = itemView.findViewById(R.id.quotedChatMessage);
        ChatMessage parent = message.getParentMessage();
        // Visibility is set in both cases, because a recycled row may still show a previous
        // message's quote.
        quoted.setVisibility(parent == null ? View.GONE : View.VISIBLE);
        if (parent != null) {
            ((TextView) itemView.findViewById(R.id.quotedMessageAuthor)).setText(parent.getActorDisplayName());
            ((TextView) itemView.findViewById(R.id.quotedMessage)).setText(DisplayUtils.getRichMessage(context, parent));
        }
    }
}
