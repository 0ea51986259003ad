/*
 * Shows a bottom sheet with two choices. Picking one hands the choice to the chat controller and
 * closes the sheet: the local choice starts the controller's file-selection intent, and the cloud
 * choice opens its browser screen.
 */
package com.norsalor.talk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsalor.talk.R;
import com.norsalor.talk.controllers.ChatController;

import butterknife.ButterKnife;

/**
 * Offers where an attachment comes from: the device (uploaded, then shared) or the account's files.
 */
public class AttachmentDialog extends BottomSheetDialog {
    AppCompatTextView attachFromLocal;
    AppCompatTextView attachFromCloud;

    private final ChatController chatController;

    public AttachmentDialog(Activity activity, ChatController chatController) {
        super(activity);
        this.chatController = chatController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView then places the view in the sheet, and
        // ButterKnife binds against this same view.
        View view = getLayoutInflater().inflate(R.layout.dialog_attachment, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        attachFromLocal.setOnClickListener(v -> {
            chatController.sendSelectLocalFileIntent();
            dismiss();
        });
        attachFromCloud.setOnClickListener(v -> {
            chatController.showBrowserScreen();
            dismiss();
        });
    }
}
