package fastscroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast-scroll thumb of a list: its track and thumb views, and the state of the drag that
 * moves it. The list scrolls with the thumb.
 */
public class FastScroller {
    public final RecyclerView view;
    public final View trackView;
    public final View thumbView;
    public final int touchSlop;
    public boolean enabled = true;
    public boolean dragging;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int dragStartThumbOffset;
    public int thumbOffset;

    public FastScroller(RecyclerView view, View trackView, View thumbView) {
        this.view = view;
        this.trackView = trackView;
        this.thumbView = thumbView;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public Rect getPadding() {
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public int getThumbHeight() {
        return thumbView.getHeight();
    }

    public boolean isInTouchTarget(View target, float x, float y) {
        return x >= target.getLeft() && x < target.getRight() && y >= target.getTop() && y < target.getBottom();
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        thumbView.setPressed(dragging);
    }

    /** Moves the thumb to the offset (kept on the track) and scrolls the list to match. */
    public void scrollToThumbOffset(int offset) {
        Rect padding = getPadding();
        int thumbRange = view.getHeight() - padding.top - padding.bottom - getThumbHeight();
        if (thumbRange <= 0) return;
        thumbOffset = Math.max(0, Math.min(offset, thumbRange));
        thumbView.setTranslationY(thumbOffset);
        int scrollRange = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
        int target = (int) ((long) scrollRange * thumbOffset / thumbRange);
        view.scrollBy(0, target - view.computeVerticalScrollOffset());
    }
}
