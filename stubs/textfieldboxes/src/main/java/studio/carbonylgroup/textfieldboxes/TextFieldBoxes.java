/*
 * Stand-in for TextFieldBoxes (not served): a box around an ExtendedEditText that shows an error
 * under the field.
 */
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks the inflated field above a red error line that setError shows and removeError hides,
 * without the library's box styling.
 */
public class TextFieldBoxes extends LinearLayout {
    private final TextView errorView;
    private boolean hasError;

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(0xFFC62828);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(errorView);
    }

    public void setError(String errorText, boolean giveFocus) {
        hasError = errorText != null;
        errorView.setText(errorText);
        errorView.setVisibility(hasError ? VISIBLE : GONE);
        if (giveFocus) {
            requestFocus();
        }
    }

    public void removeError() {
        setError(null, false);
    }

    public CharSequence getErrorText() {
        return hasError ? errorView.getText() : null;
    }
}
