/*
 * Binds views from an inflated layout into the fields of a CallNotificationController and wires
 * click handlers that answer by voice, answer with camera, or hang up. The constructor looks up
 * each required view by id in `source` and stores the clickable ones in its own fields. `unbind`
 * later uses those fields to detach listeners and clear the target's fields, and it can run only
 * once.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;

public class CallNotificationController_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CallNotificationController target;

  /**
   * Kept only so unbind can remove the camera-answer listener.
   */
  private View view7f090015;

  private View view7f090016;

  private View view7f090029;

  public CallNotificationController_ViewBinding(CallNotificationController target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is absent or the view has another type.
    target.incomingCallVoiceOrVideoTextView = Utils.findRequiredViewAsType(source, R.id.incomingCallVoiceOrVideoTextView, "field 'incomingCallVoiceOrVideoTextView'", TextView.class);
    target.conversationNameTextView = Utils.findRequiredViewAsType(source, R.id.conversationNameTextView, "field 'conversationNameTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", SimpleDraweeView.class);
    // One lookup serves both the field assignment and the click binding, so the message names
    // both.
    view = Utils.findRequiredView(source, R.id.callAnswerVoiceOnlyView, "field 'callAnswerVoiceOnlyView' and method 'answerVoiceOnly'");
    target.callAnswerVoiceOnlyView = Utils.castView(view, R.id.callAnswerVoiceOnlyView, "field 'callAnswerVoiceOnlyView'", SimpleDraweeView.class);
    view7f090016 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerVoiceOnly();
      }
    });
    view = Utils.findRequiredView(source, R.id.callAnswerCameraView, "field 'callAnswerCameraView' and method 'answerWithCamera'");
    target.callAnswerCameraView = Utils.castView(view, R.id.callAnswerCameraView, "field 'callAnswerCameraView'", SimpleDraweeView.class);
    view7f090015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerWithCamera();
      }
    });
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.incomingTextRelativeLayout = Utils.findRequiredViewAsType(source, R.id.incomingTextRelativeLayout, "field 'incomingTextRelativeLayout'", RelativeLayout.class);
    // This view gets no target field; only the hangup method is bound, so it survives only in
    // view7f090029.
    view = Utils.findRequiredView(source, R.id.callControlHangupView, "method 'hangup'");
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hangup();
      }
    });
  }

  @Override
  public void unbind() {
    CallNotificationController target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomingCallVoiceOrVideoTextView = null;
    target.conversationNameTextView = null;
    target.avatarImageView = null;
    target.callAnswerVoiceOnlyView = null;
    target.callAnswerCameraView = null;
    target.backgroundImageView = null;
    target.incomingTextRelativeLayout = null;

    // Removing each listener drops the anonymous class's reference to the released target.
    view7f090016.setOnClickListener(null);
    view7f090016 = null;
    view7f090015.setOnClickListener(null);
    view7f090015 = null;
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
  }
}
