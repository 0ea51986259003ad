/*
 * Stand-in for MaterialPreferences (not served): a row that only shows and can be clicked.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialStandardPreference extends AbsMaterialPreference<Void> {
    public MaterialStandardPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Void getValue() {
        return null;
    }

    @Override
    public void setValue(Void value) {
    }
}
