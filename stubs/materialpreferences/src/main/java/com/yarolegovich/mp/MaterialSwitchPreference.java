/*
 * Stand-in for MaterialPreferences (not served): a row with a switch; a click flips it and keeps
 * the new value.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class MaterialSwitchPreference extends AbsMaterialPreference<Boolean> {
    private final Switch switchView;

    public MaterialSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchView = new Switch(context);
        switchView.setClickable(false);
        addView(switchView);
        setOnClickListener(v -> setValue(!getValue()));
    }

    @Override
    public Boolean getValue() {
        // The value comes from the switch alone, not from the storage module as in the library, so
        // a stored value shows only after setChecked.
        return switchView.isChecked();
    }

    @Override
    public void setValue(Boolean value) {
        switchView.setChecked(value);
        if (storageModule != null) {
            storageModule.saveBoolean(key, value);
        }
    }

    public void setChecked(boolean value) {
        switchView.setChecked(value);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}
