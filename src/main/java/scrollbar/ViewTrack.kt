package scrollbar

import android.view.ViewGroup

/** The scrolling view a fast scroller is attached to. */
open class ViewTrack(val view: ViewGroup)
