/*
 * Backs a reorderable list of library categories held in the caller's mutable list. Rows are bound
 * from that list, and each bind attaches a click listener to the row and a touch listener to its
 * drag handle. The ItemTouchHelper, once attached to a RecyclerView, reorders rows up or down by
 * swapping entries in the list itself, so the list's order is the result.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.model.CategoryInfo
import java.util.Collections

/**
 * The library's categories: a row shows one, checked while it is visible, and its handle drags it
 * to another place.
 */
class CategoryAdapter(@JvmField val items: MutableList<CategoryInfo>) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    @JvmField
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // The backing list is swapped first so it stays in step with the moved rows before the
            // adapter is told.
            Collections.swap(items, from.bindingAdapterPosition, to.bindingAdapterPosition)
            notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }

        // The swipe directions are 0, so no swipe reaches this.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Drags must be started explicitly through startDrag rather than by long press.
        override fun isLongPressDragEnabled() = false
    })

    /** A row's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val checkBox: View = root.findViewById<View>(R.id.checkbox)!!
        @JvmField
        val title: TextView = root.findViewById<TextView>(R.id.title)!!
        @JvmField
        val dragView: View = root.findViewById<View>(R.id.drag_view)!!
    }

    class CategoryViewHolder(@JvmField val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_library_category, parent, false)))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val categoryInfo = items[position]
        holder.binding.title.text = categoryInfo.title
        (holder.binding.checkBox as MaterialCheckBox).isChecked = categoryInfo.visible
        /**
         * Listeners are replaced on every bind so they hold the current item and holder.
         */
        holder.itemView.setOnClickListener(CategoryToggleListener(categoryInfo, this, holder))
        holder.binding.dragView.setOnTouchListener(DragTouchListener(this, holder))
    }

    override fun getItemCount() = items.size
}
