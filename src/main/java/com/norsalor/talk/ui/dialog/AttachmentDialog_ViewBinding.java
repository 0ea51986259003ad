/*
 * Finds the dialog's two attach-from text views, assigns them to its fields, and clears both
 * fields on unbind.
 */
package com.norsalor.talk.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalor.talk.R;

public final class AttachmentDialog_ViewBinding implements Unbinder {
  private AttachmentDialog target;

  public AttachmentDialog_ViewBinding(AttachmentDialog target) {
    // With no explicit root, the lookup starts at the window's decor view, so the dialog must
    // already have a window.
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentDialog_ViewBinding(AttachmentDialog target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent, rather than failing.
    target.attachFromLocal = Utils.findOptionalViewAsType(source, R.id.txt_attach_file_from_local, "field 'attachFromLocal'", AppCompatTextView.class);
    target.attachFromCloud = Utils.findOptionalViewAsType(source, R.id.txt_attach_file_from_cloud, "field 'attachFromCloud'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AttachmentDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachFromLocal = null;
    target.attachFromCloud = null;
  }
}
