/*
 * Stand-in for FlexibleAdapter's FastScroller: the served flexible-adapter 5.1.0 is compiled for
 * Java 21 and cannot load on this build's Java 17. A bar beside a RecyclerView: dragging along it
 * scrolls the list to the same share of its items.
 */
package eu.davidea.fastscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count > 0) {
            float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            recyclerView.scrollToPosition(Math.min(count - 1, (int) (share * count)));
        }
        return true;
    }
}
