/*
 * Stand-in for MaterialPreferences (not served): a titled group of preference rows.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialPreferenceCategory extends LinearLayout {
    protected final TextView titleView;

    /**
     * Unlike the library, the title given in XML is not read here.
     */
    public MaterialPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF0082C9);
        addView(titleView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
