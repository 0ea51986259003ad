/*
 * Binds a server-selection layout into ServerSelectionController. Six view fields are looked up in
 * the given root, and a click on the cert_text_view view calls onCertClick. unbind nulls those
 * fields, detaches the click listener, and throws if it is called a second time.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalor.talk.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ServerSelectionController_ViewBinding implements Unbinder {
  private ServerSelectionController target;

  /**
   * The same view as certTextView, kept so that unbind can remove its listener.
   */
  private View view7f090097;

  public ServerSelectionController_ViewBinding(final ServerSelectionController target, View source) {
    this.target = target;

    View view;
    target.serverEntry = Utils.findRequiredViewAsType(source, R.id.extended_edit_text, "field 'serverEntry'", ExtendedEditText.class);
    target.textFieldBoxes = Utils.findRequiredViewAsType(source, R.id.text_field_boxes, "field 'textFieldBoxes'", TextFieldBoxes.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.providersTextView = Utils.findRequiredViewAsType(source, R.id.helper_text_view, "field 'providersTextView'", TextView.class);
    // Looked up once as a plain View so that one lookup serves both the typed field and the
    // listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.cert_text_view, "field 'certTextView' and method 'onCertClick'");
    target.certTextView = Utils.castView(view, R.id.cert_text_view, "field 'certTextView'", TextView.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than the target field.
        target.onCertClick();
      }
    });
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    ServerSelectionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the controller's fields, so a later unbind fails at the check above.
    this.target = null;

    target.serverEntry = null;
    target.textFieldBoxes = null;
    target.progressBar = null;
    target.providersTextView = null;
    target.certTextView = null;
    target.btn_next = null;

    // Clears the listener, whose anonymous class holds a reference to the controller.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
