/*
 * Binds a ConversationInfoController's preference screens, avatar, name, participant list and
 * action rows to the views of an inflated layout, as a ButterKnife Unbinder. Every lookup is
 * required, so the layout must contain each id with a view of the stated type or construction
 * throws. The delete and leave rows also get debounced click listeners that call
 * deleteConversationClick$app_gplayRelease and leaveConversation$app_gplayRelease. unbind nulls
 * all sixteen view fields, detaches both listeners, and throws if called again.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.utils.ui.MaterialPreferenceCategoryWithRightLink;
import com.yarolegovich.mp.MaterialChoicePreference;
import com.yarolegovich.mp.MaterialPreferenceCategory;
import com.yarolegovich.mp.MaterialPreferenceScreen;
import com.yarolegovich.mp.MaterialStandardPreference;
import com.yarolegovich.mp.MaterialSwitchPreference;

public final class ConversationInfoController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * released.
   */
  private ConversationInfoController target;

  /**
   * Holds the delete row only so that unbind can remove its listener.
   */
  private View view7f0900dd;

  private View view7f090183;

  public ConversationInfoController_ViewBinding(final ConversationInfoController target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so these fields are never left null by the constructor.
    target.notificationsPreferenceScreen = Utils.findRequiredViewAsType(source, R.id.notification_settings, "field 'notificationsPreferenceScreen'", MaterialPreferenceScreen.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.messageNotificationLevel = Utils.findRequiredViewAsType(source, R.id.conversation_info_message_notifications, "field 'messageNotificationLevel'", MaterialChoicePreference.class);
    target.conversationInfoWebinar = Utils.findRequiredViewAsType(source, R.id.webinar_settings, "field 'conversationInfoWebinar'", MaterialPreferenceScreen.class);
    target.conversationInfoLobby = Utils.findRequiredViewAsType(source, R.id.conversation_info_lobby, "field 'conversationInfoLobby'", MaterialSwitchPreference.class);
    target.nameCategoryView = Utils.findRequiredViewAsType(source, R.id.conversation_info_name, "field 'nameCategoryView'", MaterialPreferenceCategory.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_preferences, "field 'startTimeView'", MaterialStandardPreference.class);
    target.conversationAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'conversationAvatarImageView'", SimpleDraweeView.class);
    target.conversationDisplayName = Utils.findRequiredViewAsType(source, R.id.display_name_text, "field 'conversationDisplayName'", EmojiTextView.class);
    // The participant list header uses MaterialPreferenceCategoryWithRightLink, so the layout must
    // declare that class at this id rather than a plain category.
    target.participantsListCategory = Utils.findRequiredViewAsType(source, R.id.participants_list_category, "field 'participantsListCategory'", MaterialPreferenceCategoryWithRightLink.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the click method, so an error about a missing view
    // points at both of its uses.
    view = Utils.findRequiredView(source, R.id.deleteConversationAction, "field 'deleteConversationAction' and method 'deleteConversationClick$app_gplayRelease'");
    target.deleteConversationAction = Utils.castView(view, R.id.deleteConversationAction, "field 'deleteConversationAction'", MaterialStandardPreference.class);
    view7f0900dd = view;
    // Debouncing drops further clicks until a reset posted to the main thread runs, so a fast
    // double tap cannot trigger the delete handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteConversationClick$app_gplayRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaveConversationAction, "field 'leaveConversationAction' and method 'leaveConversation$app_gplayRelease'");
    target.leaveConversationAction = Utils.castView(view, R.id.leaveConversationAction, "field 'leaveConversationAction'", MaterialStandardPreference.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveConversation$app_gplayRelease();
      }
    });
    target.ownOptionsCategory = Utils.findRequiredViewAsType(source, R.id.ownOptions, "field 'ownOptionsCategory'", MaterialPreferenceCategory.class);
    target.muteCalls = Utils.findRequiredViewAsType(source, R.id.muteCalls, "field 'muteCalls'", MaterialSwitchPreference.class);
    // mpc_action is looked up across the whole source view, so if several rows in the layout share
    // this id, the first match found is the one bound.
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.mpc_action, "field 'actionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationInfoController target = this.target;
    // The first unbind nulls this.target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsPreferenceScreen = null;
    target.progressBar = null;
    target.messageNotificationLevel = null;
    target.conversationInfoWebinar = null;
    target.conversationInfoLobby = null;
    target.nameCategoryView = null;
    target.startTimeView = null;
    target.conversationAvatarImageView = null;
    target.conversationDisplayName = null;
    target.participantsListCategory = null;
    target.recyclerView = null;
    target.deleteConversationAction = null;
    target.leaveConversationAction = null;
    target.ownOptionsCategory = null;
    target.muteCalls = null;
    target.actionTextView = null;

    // Removing the listeners breaks the link from the two rows to the anonymous classes that
    // capture target.
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
  }
}
