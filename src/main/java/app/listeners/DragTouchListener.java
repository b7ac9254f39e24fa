package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(owner, "this$0");
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(event, "event");
        // Only ACTION_DOWN starts a drag. Later events of the same gesture pass through untouched.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Start dragging the touched item
            // ItemTouchHelper checks the drag flag and that the holder is a child of its
            // RecyclerView (only logging otherwise), then starts the drag.
            owner.itemTouchHelper.startDrag(viewHolder);
        }
        // Returning false leaves the event unconsumed for other handlers on the view.
        return false;
    }
}
