package scrollbar

import android.view.View
import me.zhanghai.android.fastscroll.DefaultAnimationHelper

/** Shows the scrollbar and its thumb while the view scrolls and hides them after. */
class ScrollbarAnimationHelper(view: View) : DefaultAnimationHelper(view)
