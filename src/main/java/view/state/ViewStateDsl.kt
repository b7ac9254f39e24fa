/*
 * Collects inset settings into a PendingViewState: each update call builds a ViewStateUpdater with
 * a type mask and runs the block on it.
 */
package view.state

import view.state.ViewStateBuilder.PendingViewState

class ViewStateDsl {
    var builder = PendingViewState()

    fun update(margins: Boolean = false, paddings: Boolean = false, block: ViewStateUpdater.() -> Unit) {
        // Margins map to bit 2 and paddings to bit 1, so asking for both gives 3. Asking for
        // neither fails require with IllegalArgumentException.
        val viewId = (if (margins) 2 else 0) or (if (paddings) 1 else 0)
        require(viewId != 0) { "A type is required" }

        val updater = ViewStateUpdater(viewId, builder)
        block.invoke(updater)
        builder = updater.builder
    }
}
