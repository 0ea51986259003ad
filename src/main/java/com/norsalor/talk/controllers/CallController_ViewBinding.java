/*
 * Binds a CallController to the views of its call layout and routes their clicks back to it. The
 * constructor looks up each required view by id under the given root, casts it into the matching
 * controller field, and attaches listeners whose handlers call controller methods. Views that
 * carry listeners are also kept in this object's fields. unbind must run once, after binding, and
 * undoes both steps: it nulls the controller's view fields and detaches every listener.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;

import org.webrtc.SurfaceViewRenderer;

/**
 * Implements Unbinder so the controller can release all its view references through one call when
 * its view goes away.
 */
public class CallController_ViewBinding implements Unbinder {
  /**
   * Holds the bound controller until unbind. Null afterwards marks the binding as cleared and
   * makes a second unbind fail.
   */
  private CallController target;

  /**
   * Fields like this one keep each view that got a listener, so unbind can still detach it after
   * the controller's own field has been cleared.
   */
  private View speakerClickView;

  private View pipClickView;

  private View remoteClickView;

  private View micClickView;

  private View cameraClickView;

  private View switchClickView;

  private View stateClickView;

  private View toggleChatClickView;

  private View hangupClickView;

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, throws at once
   * instead of leaving a null field to fail later. The order of lookups only decides which error
   * appears first.
   */
  public CallController_ViewBinding(final CallController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.callControlEnableSpeaker, "field 'callControlEnableSpeaker' and method 'onEnableSpeakerphoneClick'");
    target.callControlEnableSpeaker = Utils.castView(view, R.id.callControlEnableSpeaker, "field 'callControlEnableSpeaker'", SimpleDraweeView.class);
    speakerClickView = view;
    // Clicks pass through a listener that ignores further clicks until a task it posts to the view
    // has run. A fast double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableSpeakerphoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pip_video_view, "field 'pipVideoView', method 'switchCamera', and method 'showCallControls'");
    target.pipVideoView = Utils.castView(view, R.id.pip_video_view, "field 'pipVideoView'", SurfaceViewRenderer.class);
    pipClickView = view;
    // Tapping the small preview both flips the camera and brings back the call controls, in that
    // order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
        target.showCallControls();
      }
    });
    target.controllerCallLayout = Utils.findRequiredViewAsType(source, R.id.controllerCallLayout, "field 'controllerCallLayout'", RelativeLayout.class);
    // Tapping the remote video area only brings back the controls and does not touch the camera.
    view = Utils.findRequiredView(source, R.id.remote_renderers_layout, "field 'remoteRenderersLayout' and method 'showCallControls'");
    target.remoteRenderersLayout = Utils.castView(view, R.id.remote_renderers_layout, "field 'remoteRenderersLayout'", LinearLayout.class);
    remoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallControls();
      }
    });
    target.callControls = Utils.findRequiredViewAsType(source, R.id.callControlsLinearLayout, "field 'callControls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.call_control_microphone, "field 'microphoneControlButton', method 'onMicrophoneClick', and method 'onMicrophoneLongClick'");
    target.microphoneControlButton = Utils.castView(view, R.id.call_control_microphone, "field 'microphoneControlButton'", SimpleDraweeView.class);
    micClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicrophoneClick();
      }
    });
    // The long press is wired separately. Android treats a true return as consumed, so the
    // ordinary click handler does not also run for that press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onMicrophoneLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_control_camera, "field 'cameraControlButton' and method 'onCameraClick'");
    target.cameraControlButton = Utils.castView(view, R.id.call_control_camera, "field 'cameraControlButton'", SimpleDraweeView.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_control_switch_camera, "field 'cameraSwitchButton' and method 'switchCamera'");
    target.cameraSwitchButton = Utils.castView(view, R.id.call_control_switch_camera, "field 'cameraSwitchButton'", SimpleDraweeView.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    target.callStateTextView = Utils.findRequiredViewAsType(source, R.id.callStateTextView, "field 'callStateTextView'", TextView.class);
    target.callInfosLinearLayout = Utils.findRequiredViewAsType(source, R.id.callInfosLinearLayout, "field 'callInfosLinearLayout'", LinearLayout.class);
    target.callVoiceOrVideoTextView = Utils.findRequiredViewAsType(source, R.id.callVoiceOrVideoTextView, "field 'callVoiceOrVideoTextView'", TextView.class);
    target.callConversationNameTextView = Utils.findRequiredViewAsType(source, R.id.callConversationNameTextView, "field 'callConversationNameTextView'", TextView.class);
    // The call state overlay is clickable as a whole, and its click goes to onConnectingViewClick.
    view = Utils.findRequiredView(source, R.id.callStateRelativeLayoutView, "field 'callStateView' and method 'onConnectingViewClick'");
    target.callStateView = Utils.castView(view, R.id.callStateRelativeLayoutView, "field 'callStateView'", RelativeLayout.class);
    stateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectingViewClick();
      }
    });
    target.conversationView = Utils.findRequiredViewAsType(source, R.id.conversationRelativeLayoutView, "field 'conversationView'", RelativeLayout.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.callStateProgressBar, "field 'progressBar'", ProgressBar.class);
    // The chat toggle and hang-up views get no controller field, only a handler. Each view is
    // therefore kept only in this binding, so it can be detached later.
    view = Utils.findRequiredView(source, R.id.callControlToggleChat, "method 'onToggleChatClick'");
    toggleChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.callControlHangupView, "method 'onHangupClick'");
    hangupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHangupClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallController target = this.target;
    // A second call to unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the controller's view fields lets the layout be collected while the controller
    // itself lives on.
    target.callControlEnableSpeaker = null;
    target.pipVideoView = null;
    target.controllerCallLayout = null;
    target.remoteRenderersLayout = null;
    target.callControls = null;
    target.microphoneControlButton = null;
    target.cameraControlButton = null;
    target.cameraSwitchButton = null;
    target.callStateTextView = null;
    target.callInfosLinearLayout = null;
    target.callVoiceOrVideoTextView = null;
    target.callConversationNameTextView = null;
    target.callStateView = null;
    target.conversationView = null;
    target.errorImageView = null;
    target.progressBar = null;

    // The listeners capture the controller that was passed to the constructor, not this.target, so
    // each listener must be removed to stop the views from holding the controller. The microphone
    // view needs both its click and long-click listeners cleared.
    speakerClickView.setOnClickListener(null);
    speakerClickView = null;
    pipClickView.setOnClickListener(null);
    pipClickView = null;
    remoteClickView.setOnClickListener(null);
    remoteClickView = null;
    micClickView.setOnClickListener(null);
    micClickView.setOnLongClickListener(null);
    micClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    stateClickView.setOnClickListener(null);
    stateClickView = null;
    toggleChatClickView.setOnClickListener(null);
    toggleChatClickView = null;
    hangupClickView.setOnClickListener(null);
    hangupClickView = null;
  }
}
