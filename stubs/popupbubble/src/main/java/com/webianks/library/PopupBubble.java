/*
 * Stand-in for PopupBubble (not served): a button that shows over a list when new items arrive
 * below what is seen, and scrolls the list down when clicked.
 */
package com.webianks.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public class PopupBubble extends Button {
    private RecyclerView recyclerView;

    public PopupBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(v -> {
            hide();
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
