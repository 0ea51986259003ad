package com.norsalor.talk.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.yarolegovich.mp.MaterialPreferenceCategory;

/**
 * A preference category with a link at its right (add participants).
 */
public class MaterialPreferenceCategoryWithRightLink extends MaterialPreferenceCategory {
    public MaterialPreferenceCategoryWithRightLink(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
