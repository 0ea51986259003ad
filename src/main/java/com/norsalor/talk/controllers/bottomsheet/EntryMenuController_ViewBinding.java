/*
 * Binds an EntryMenuController's views and click handlers from a layout view, and undoes that on
 * unbind. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the target. The ok and smiley buttons also get debounced listeners that call the
 * controller's handlers. unbind may succeed only once, since it clears the target.
 */
package com.norsalor.talk.controllers.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.norsalor.talk.R;
import com.norsalor.talk.utils.EmojiTextInputEditText;

public class EntryMenuController_ViewBinding implements Unbinder {
  private EntryMenuController target;

  private View view7f09020c;

  private View view7f090292;

  public EntryMenuController_ViewBinding(EntryMenuController target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an exception that names the field and
    // method. A missing view therefore fails at bind time, not later as a null.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'proceedButton' and method 'onProceedButtonClick'");
    target.proceedButton = Utils.castView(view, R.id.ok_button, "field 'proceedButton'", Button.class);
    // The clickable views are kept so that unbind can detach their listeners.
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProceedButtonClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editText'", EmojiTextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.smileyButton, "field 'smileyButton' and method 'onSmileyClick'");
    target.smileyButton = Utils.castView(view, R.id.smileyButton, "field 'smileyButton'", ImageView.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSmileyClick();
      }
    });
  }

  @Override
  public void unbind() {
    EntryMenuController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedButton = null;
    target.editText = null;
    target.textInputLayout = null;
    target.smileyButton = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the controller.
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
