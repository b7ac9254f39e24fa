/*
 * Pages a two-page chooser over views already inside the container: instantiateItem looks up the
 * preset grid or ARGB page by id instead of inflating, and destroyItem leaves them in place.
 */
package app.colorchooser

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import vit.musicplayer.mp3player.imusic.R

class ColorPagerAdapter : PagerAdapter() {
    override fun getCount(): Int = 2

    override fun isViewFromObject(view: View, o: Any): Boolean = view === o

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val resId = when (position) {
            0 -> R.id.colorPresetGrid
            1 -> R.id.colorArgbPage
            else -> 0
        }
        return collection.findViewById<View>(resId)!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
}
