/*
 * Connects a ChatController to the views of an inflated layout and later breaks that link, as a
 * ButterKnife Unbinder. The constructor looks up each view by resource id in source, stores it in
 * a field of target, and attaches click listeners to the smiley and cancel-reply buttons. The two
 * clicked views are kept in fields so that unbind can detach their listeners. unbind may run only
 * once, and afterwards target's bound view fields are null.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.webianks.library.PopupBubble;

public final class ChatController_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChatController target;

  private View view7f090292;

  private View view7f09008f;

  public ChatController_ViewBinding(final ChatController target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no view with that id, so
    // ChatController must tolerate nulls in these fields; the quoted string only names the field
    // in error messages.
    target.messagesListView = Utils.findOptionalViewAsType(source, R.id.messagesListView, "field 'messagesListView'", MessagesList.class);
    target.messageInputView = Utils.findOptionalViewAsType(source, R.id.messageInputView, "field 'messageInputView'", MessageInput.class);
    target.messageInput = Utils.findOptionalViewAsType(source, R.id.messageInput, "field 'messageInput'", EmojiEditText.class);
    target.popupBubble = Utils.findOptionalViewAsType(source, R.id.popupBubbleView, "field 'popupBubble'", PopupBubble.class);
    target.loadingProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'loadingProgressBar'", ProgressBar.class);
    // Required lookup: a missing smileyButton or cancelReplyButton makes the whole binding fail
    // with an exception rather than leaving a null.
    view = Utils.findRequiredView(source, R.id.smileyButton, "method 'onSmileyClick$app_gplayRelease'");
    target.smileyButton = Utils.castView(view, R.id.smileyButton, "field 'smileyButton'", ImageButton.class);
    view7f090292 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onSmileyClick$app_gplayRelease once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmileyClick$app_gplayRelease();
      }
    });
    target.lobbyView = Utils.findOptionalViewAsType(source, R.id.lobby_view, "field 'lobbyView'", RelativeLayout.class);
    target.conversationLobbyText = Utils.findOptionalViewAsType(source, R.id.lobby_text_view, "field 'conversationLobbyText'", TextView.class);
    target.quotedChatMessageView = Utils.findOptionalViewAsType(source, R.id.quotedChatMessageView, "field 'quotedChatMessageView'", RelativeLayout.class);
    target.toggleChat = Utils.findOptionalViewAsType(source, R.id.callControlToggleChat, "field 'toggleChat'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.cancelReplyButton, "method 'cancelReply'");
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelReply();
      }
    });
  }

  @Override
  public void unbind() {
    ChatController target = this.target;
    // Because this.target is nulled before the fields are cleared, a second unbind throws instead
    // of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesListView = null;
    target.messageInputView = null;
    target.messageInput = null;
    target.popupBubble = null;
    target.loadingProgressBar = null;
    target.smileyButton = null;
    target.lobbyView = null;
    target.conversationLobbyText = null;
    target.quotedChatMessageView = null;
    target.toggleChat = null;

    // Removing the listener stops the button from holding the anonymous class, which captures
    // target.
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
  }
}
