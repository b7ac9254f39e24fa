package scrollbar

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import me.zhanghai.android.fastscroll.PopupStyles

/**
 * The style of a fast scroller's popup: the Material popup in the accent colour, with the given
 * text colour.
 */
class AccentPopupStyle(val context: Context, val accentColor: Int, val textColor: Int) : Consumer<TextView> {
    override fun accept(popupView: TextView) {
        PopupStyles.MD2.accept(popupView)
        ViewCompat.setBackgroundTintList(popupView, ColorStateList.valueOf(accentColor))
        popupView.setTextColor(textColor)
    }
}
