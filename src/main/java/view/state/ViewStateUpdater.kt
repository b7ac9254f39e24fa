/*
 * Records side choices into a shared PendingViewState. Helpers.packFlags packs the requested sides
 * into a mask, which is stored against this updater's viewId in the margin or padding InsetFlags.
 */
package view.state

import util.Helpers
import view.state.ViewStateBuilder.PendingViewState

class ViewStateUpdater(val viewId: Int, var builder: PendingViewState) {
    fun applyMargins(left: Boolean = false, top: Boolean = false, right: Boolean = false,
                     bottom: Boolean = false, horizontal: Boolean = false, vertical: Boolean = false,
                     forceUpdate: Boolean = false) {
        val margins = Helpers.packFlags(left, top, right, bottom, horizontal, vertical)
        with(builder) {
            this.margins.addFlags(viewId, margins)
            // forceUpdate also ORs viewId into the pending flags; for example, viewId 3 sets bits
            // 1 and 2.
            if (forceUpdate) {
                flags = flags or viewId
            }
        }
    }

    fun applyPaddings(left: Boolean = false, top: Boolean = false, right: Boolean = false,
                      bottom: Boolean = false, horizontal: Boolean = false, vertical: Boolean = false,
                      forceUpdate: Boolean = false) {
        // Repeated calls accumulate, because addFlags only sets bits and never clears them.
        val paddings = Helpers.packFlags(left, top, right, bottom, horizontal, vertical)
        with(builder) {
            this.paddings.addFlags(viewId, paddings)
            if (forceUpdate) {
                flags = flags or viewId
            }
        }
    }
}
