/*
 * Shrinks the search fragment's fab when scrolling down and extends it when scrolling up; no
 * vertical movement leaves it unchanged.
 */
package app.search.listeners

import androidx.recyclerview.widget.RecyclerView
import vit.musicplayer.mp3player.imusic.fragments.search.SearchFragment

class SearchScrollListener(val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0)
            fragment.binding!!.fab.shrink()
        else if (dy < 0) fragment.binding!!.fab.extend()
    }
}
