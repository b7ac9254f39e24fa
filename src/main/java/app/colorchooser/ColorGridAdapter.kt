/*
 * Supplies the swatch grid of a material-dialogs colour chooser: top-level colours with an
 * optional trailing custom item or, while updatingCustomPage is true, one row of subColors behind
 * a go-back item at position 0. ColorViewHolder changes selectedIndex and selectedSubIndex on
 * click, then calls updateCustomPage, which sends selectedColor to onColorSelected, the action
 * buttons and the ARGB page.
 */
package app.colorchooser

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.hasActionButtons
import com.afollestad.materialdialogs.color.setArgbColor
import com.afollestad.materialdialogs.list.getItemSelector
import com.afollestad.materialdialogs.utils.MDUtil
import vit.musicplayer.mp3player.imusic.R

/**
 * Color grid adapter - handles color grid loading/selection in the pager.
 */
class ColorGridAdapter(
    val dialog: MaterialDialog,
    val colors: IntArray,
    val subColors: Array<IntArray>?,
    initialColor: Int?,
    val allowCustomArgb: Boolean,
    val onColorSelected: ((MaterialDialog, Int) -> Unit)?,
    val showCustomItem: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onBindViewHolder puts checkIconRes on the go-back item and arrowIconRes on the custom item.
     */
    val checkIconRes: Int
    val arrowIconRes: Int

    /**
     * -1 means none; selectedSubIndex counts from 1 since position 0 of the sub grid is the
     * go-back item.
     */
    var selectedIndex: Int = -1
    var selectedSubIndex: Int = -1
    var updatingCustomPage = false

    init {

        // Dark when the theme's primary text colour passes material-dialogs' isColorDark check at
        // threshold 0.5.
        val darkTheme = with(MDUtil) { resolveColor(dialog.windowContext, attr = android.R.attr.textColorPrimary).isColorDark(0.5) }
        checkIconRes = if (darkTheme) 2131231514 else 2131231515
        arrowIconRes = if (darkTheme) 2131231519 else 2131231520

        selectedIndex = -1
        selectedSubIndex = -1
        if (initialColor != null) {
            selectColor(initialColor)
        }
    }

    /**
     * Undoes the 1-based offset: selectedIndex 2 with selectedSubIndex 4 gives subColors[2][3];
     * with no selection it is null.
     */
    val selectedColor: Int?
        get() = if (selectedIndex > -1 && selectedSubIndex > -1 && subColors != null) {
            subColors[selectedIndex][selectedSubIndex - 1]
        } else if (selectedIndex > -1) {
            colors[selectedIndex]
        } else {
            null
        }

    /**
     * A sub-colour match overrides any top-level match with its row and opens the sub page, e.g.
     * subColors[1][0] gives selectedIndex 1, selectedSubIndex 1; a colour found nowhere leaves
     * selectedIndex at -1.
     */
    fun selectColor(color: Int) {
        selectedIndex = -1
        for ((i, value) in colors.withIndex()) {
            if (value == color) {
                selectedIndex = i
                break
            }
        }

        if (subColors != null) {
            inner@ for (i in subColors.indices) {
                selectedSubIndex = -1
                for ((index, subColor) in subColors[i].withIndex()) {
                    if (subColor == color) {
                        selectedSubIndex = index
                        break
                    }
                }
                updatingCustomPage = selectedSubIndex != -1
                if (updatingCustomPage) {
                    selectedSubIndex += 1
                    selectedIndex = i
                    break@inner
                }
            }
        }

        notifyDataSetChanged()
    }

    fun updateCustomPage() {
        // With nothing selected the colour passed on is 0.
        val selectedColor = selectedColor ?: 0

        // When a custom ARGB page and action buttons both exist, the callback is not invoked here.
        if (!allowCustomArgb || !dialog.hasActionButtons()) {
            onColorSelected?.invoke(dialog, selectedColor)
        }

        LibraryViews.updateActionButtonsColor(dialog, selectedColor)

        // The ARGB page (R.id.colorArgbPage) gets the colour in its preview frame, a view internal
        // to material-dialogs, and its sliders, through the library's setArgbColor; it does nothing
        // when the page does not exist. Each channel is 0–255, e.g. 0x80FF0000 gives alpha 128,
        // red 255.
        dialog.setArgbColor(selectedColor)
    }

    override fun getItemCount(): Int {
        // Sub page: shades plus the go-back item, e.g. 5 shades give 6; main page: colours plus
        // the optional custom item.
        return if (updatingCustomPage) {
            subColors!![selectedIndex].size + 1
        } else {
            colors.size + if (showCustomItem) 1 else 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 inflates md_color_grid_item_go_up for the go-back or custom item; swatches are
        // type 0.
        return if (updatingCustomPage && position == 0) {
            1
        } else if (showCustomItem && !updatingCustomPage && position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ColorViewHolder

        val showGoBackPage = updatingCustomPage
        val iconView = holder.iconView

        when {
            showGoBackPage && position == 0 -> iconView.setImageResource(checkIconRes)
            showCustomItem && !showGoBackPage && position == itemCount - 1 -> iconView.setImageResource(arrowIconRes)
            else -> {
                // Sub-page swatches start at position 1, so position - 1 indexes the row's shades.
                val subIndex = position - 1
                val primaryIndex: Int = if (updatingCustomPage) {
                    selectedIndex
                } else {
                    position
                }
                val subColorIndex: Int = if (updatingCustomPage) {
                    subIndex
                } else {
                    position
                }
                val itemColor = if (updatingCustomPage) {
                    subColors!![primaryIndex][subColorIndex]
                } else {
                    colors[primaryIndex]
                }

                LibraryViews.setCircle(
                    holder.colorView, itemColor,
                    MDUtil.resolveColor(holder.itemView.context, attr = android.R.attr.textColorPrimary)
                )


                // True for non-transparent colours with weighted luminance at most half: pure red
                // gives 1 - 0.299 = 0.701, true; white gives 0, false.
                val brightItem = (itemColor != Color.TRANSPARENT &&
                        (1 - (0.299 * Color.red(itemColor) + 0.587 * Color.green(itemColor) + 0.114 * Color.blue(itemColor)) / 255) >= 0.5)

                iconView.setImageResource(
                    if (brightItem) 2131231518 else 2131231517
                )

                // Only the selected swatch shows its icon, compared with the 1-based
                // selectedSubIndex on the sub page.
                iconView.visibility =
                    if (if (updatingCustomPage) position != selectedSubIndex
                        else primaryIndex != selectedIndex
                    ) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = if (viewType == 1) R.layout.md_color_grid_item_go_up else R.layout.md_color_grid_item
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        view.background = dialog.getItemSelector()

        return ColorViewHolder(view, this)
    }
}
