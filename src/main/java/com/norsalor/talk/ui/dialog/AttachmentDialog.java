package com.norsalor.talk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsalor.talk.R;

import butterknife.ButterKnife;

/**
 * Offers where an attachment comes from: the device or the account's files.
 */
public class AttachmentDialog extends BottomSheetDialog {
    AppCompatTextView attachFromLocal;
    AppCompatTextView attachFromCloud;

    public AttachmentDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_attachment, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }
}
