/*
 * Holds padding and margin InsetFlags, a view list, an index, pending flags and the last
 * WindowInsetsCompat. The nested PendingViewState is a mutable collector with its own empty
 * InsetFlags, a flags mask and a view list.
 */
package view.state

import android.view.View
import androidx.core.view.WindowInsetsCompat

class ViewStateBuilder(
        val paddings: InsetFlags,
        val margins: InsetFlags,
        val index: Int,
        val views: ArrayList<View>) {

    var pendingFlags = 0

    var compat: WindowInsetsCompat? = null

    class PendingViewState {
        val paddings = InsetFlags()
        val margins = InsetFlags()
        var flags = 0
        val views = arrayListOf<View>()
    }
}
