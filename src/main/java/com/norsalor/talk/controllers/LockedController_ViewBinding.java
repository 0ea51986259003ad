/*
 * Wires a click on the unlockTextView view to LockedController.unlock() and removes that listener
 * on unbind; this binding sets no fields on the controller.
 */
package com.norsalor.talk.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalor.talk.R;

public class LockedController_ViewBinding implements Unbinder {
  private LockedController target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view7f090303;

  public LockedController_ViewBinding(final LockedController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unlockTextView, "method 'unlock'");
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so it still reaches the controller after the
        // target field is nulled.
        target.unlock();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090303.setOnClickListener(null);
    view7f090303 = null;
  }
}
