package views

import android.view.View

/**
 * Posted on a view that stopped taking clicks for a while: it takes clicks again. kind 1 is that
 * step.
 */
class ViewRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) view.isClickable = true
    }
}
