/*
 * Binds two ViewGroup fields of a MagicCallActivity to views looked up by id, and unbind sets them
 * back to null so the activity stops holding those views.
 */
package com.norsalor.talk.activities;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalor.talk.R;

public final class MagicCallActivity_ViewBinding implements Unbinder {
  private MagicCallActivity target;

  public MagicCallActivity_ViewBinding(MagicCallActivity target) {
    // With no source view given, lookups start at the window's decor view, so both ids must
    // already be in the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MagicCallActivity_ViewBinding(MagicCallActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.controller_container, "field 'container'", ViewGroup.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chatControllerView, "field 'chatContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MagicCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.chatContainer = null;
  }
}
