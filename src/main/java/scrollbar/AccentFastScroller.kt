package scrollbar

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import me.zhanghai.android.fastscroll.FastScroller
import me.zhanghai.android.fastscroll.FastScrollerBuilder

/**
 * A fast scroller with the given track, thumb, popup style and animation, attached to the track's
 * view when created.
 */
class AccentFastScroller(
    view: ViewGroup,
    track: ViewTrack,
    trackDrawable: Drawable,
    thumbDrawable: Drawable?,
    popupStyle: AccentPopupStyle,
    animationHelper: ScrollbarAnimationHelper,
) {
    val fastScroller: FastScroller = FastScrollerBuilder(track.view).run {
        setTrackDrawable(trackDrawable)
        if (thumbDrawable != null) setThumbDrawable(thumbDrawable)
        setPopupStyle(popupStyle)
        setAnimationHelper(animationHelper)
        build()
    }
}
