package app.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import p0.e0_2;

/**
 * Starts a drag as soon as a finger goes down on the attached view, with no long press needed.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final CategoryAdapter owner;
    public final CategoryAdapter.CategoryViewHolder holder;

    public DragTouchListener(CategoryAdapter owner, CategoryAdapter.CategoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CategoryAdapter owner = this.owner;
        pe.g_2.f(owner, "this$0");
        RecyclerView.ViewHolder viewHolder = holder;
        pe.g_2.f(viewHolder, "$holder");
        pe.g_2.f(event, "event");
        // Only ACTION_DOWN starts a drag. Later events of the same gesture pass through untouched.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Start dragging the touched item
            androidx.recyclerview.widget.k_2 helper = owner.itemTouchHelper;
            androidx.recyclerview.widget.k_2.d_2 callback = helper.k;
            RecyclerView recyclerView = helper.p;
            callback.b();
            e0_2.e.d(recyclerView);
            View itemView = viewHolder.itemView;
            // A holder whose view is not a direct child of the helper's RecyclerView is only
            // logged, never dragged.
            if (itemView.getParent() != recyclerView) {
                Log.e("ItemTouchHelper",
                    "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper."
                );
            } else {
                // A tracker left from an earlier gesture is recycled before a fresh one replaces
                // it.
                VelocityTracker velocityTracker = helper.r;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                VelocityTracker velocityTracker2 = VelocityTracker.obtain();
                helper.r = velocityTracker2;
                helper.g = 0.0F;
                helper.f = 0.0F;
                helper.p(viewHolder, 2);
            }
        }
        // Returning false leaves the event unconsumed for other handlers on the view.
        return false;
    }
}
