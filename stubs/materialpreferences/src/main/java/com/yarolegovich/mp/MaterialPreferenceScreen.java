/*
 * Stand-in for MaterialPreferences (not served): the scrolling screen that holds the preferences.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialPreferenceScreen extends LinearLayout {
    public MaterialPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
