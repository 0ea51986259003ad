/*
 * Stand-in for FlexibleAdapter's FastScroller: the served flexible-adapter 5.1.0 is compiled for
 * Java 21 and cannot load on this build's Java 17. A bar beside a RecyclerView: dragging along it
 * scrolls the list to the same share of its items; a grey handle, as long as the share of the list
 * in view, stands where that share is and follows the list as it scrolls.
 */
package eu.davidea.fastscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {
    private RecyclerView recyclerView;
    private final Paint handlePaint = new Paint();

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        handlePaint.setColor(0xFF757575);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        if (range <= extent) {
            return;
        }
        float length = Math.max(getHeight() * extent / (float) range, getWidth() * 2f);
        float top = (getHeight() - length) * recyclerView.computeVerticalScrollOffset() / (range - extent);
        canvas.drawRect(getWidth() / 3f, top, getWidth() * 2 / 3f, top + length, handlePaint);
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
