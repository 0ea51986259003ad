/*
 * Stand-in for ChatKit's message input (not served): the text field with a send button and an
 * attachment button; a submit hands the text to the listener.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public EditText getInputEditText() {
        return findEditText(this);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) view).getChildCount(); i++) {
                EditText found = findEditText(((LinearLayout) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the send button does: hands the text on and clears the field when it was taken. */
    public void submit() {
        EditText input = getInputEditText();
        if (inputListener != null && input != null && inputListener.onSubmit(input.getText())) {
            input.setText("");
        }
    }

    public void addAttachments() {
        if (attachmentsListener != null) {
            attachmentsListener.onAddAttachments();
        }
    }
}
