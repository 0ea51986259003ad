package com.norsalor.talk.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field of the entry menu, inside its TextInputLayout.
 */
public class EmojiTextInputEditText extends TextInputEditText {
    public EmojiTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
