/*
 * Handles clicks on one swatch cell by changing ColorGridAdapter's shared selection state: the
 * go-back item closes the sub page, the trailing custom item scrolls the chooser pager to the ARGB
 * page, and a swatch selects a colour, enables the positive button and refreshes the grid.
 */
package app.colorchooser

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import vit.musicplayer.mp3player.imusic.R

class ColorViewHolder(view: View, val adapter: ColorGridAdapter) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    // material-dialogs' colour circle, reached through LibraryViews.
    val colorView: View? = itemView.findViewById(R.id.color_view)
    val iconView: ImageView = itemView.findViewById(R.id.icon)!!

    init {

        view.setOnClickListener(this)
    }

    override fun onClick(view: View) = with(adapter) {
        val position = adapterPosition
        val prevIndex: Int
        when {
            // Clicking the go back page arrow item
            updatingCustomPage && position == 0 -> {
                updatingCustomPage = false
                adapter.notifyDataSetChanged()
            }
            // Clicking custom button at end
            showCustomItem && !updatingCustomPage && position == itemCount - 1 ->
                dialog.findViewById<ViewPager>(R.id.colorChooserPager)!!.setCurrentItem(1, true)
            else -> {
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, true)
                if (updatingCustomPage) {
                    // Only the old and new cells are redrawn; the stored index is 1-based,
                    // matching positions behind the go-back item.
                    prevIndex = selectedSubIndex
                    selectedSubIndex = position
                    notifyItemChanged(prevIndex)
                    notifyItemChanged(selectedSubIndex)
                    adapter.updateCustomPage()
                } else {
                    // Choosing a different row drops the earlier shade.
                    if (position != selectedIndex)
                        selectedSubIndex = -1
                    selectedIndex = position
                    if (adapter.subColors != null) {
                        // Opens the row's sub page and pre-selects the shade equal to the
                        // top-level colour, shifted by one for the go-back item, e.g. a match at
                        // index 2 gives selectedSubIndex 3; no match leaves -1.
                        updatingCustomPage = true
                        val subs = adapter.subColors[position]
                        var foundSub = false
                        for ((i, subColor) in subs.withIndex()) {
                            if (subColor == adapter.colors[selectedIndex]) {
                                selectedSubIndex = i
                                foundSub = true
                                break
                            }
                        }
                        if (!foundSub)
                            selectedSubIndex = -1
                        if (selectedSubIndex > -1)
                            selectedSubIndex = selectedSubIndex + 1
                    }
                    // updateCustomPage reads the new selection, and notifyDataSetChanged rebuilds
                    // the grid because getItemCount switches with the page.
                    updateCustomPage()
                    notifyDataSetChanged()
                }
            }
        }
    }
}
