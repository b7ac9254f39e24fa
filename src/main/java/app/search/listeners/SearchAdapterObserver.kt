/*
 * Shows the search fragment's empty view when its adapter reports a change and holds no items;
 * binding must be non-null at that point.
 */
package app.search.listeners

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import vit.musicplayer.mp3player.imusic.fragments.search.SearchFragment

class SearchAdapterObserver(val fragment: SearchFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        val empty = fragment.binding!!.empty
        val isEmpty = fragment.searchAdapter.itemCount < 1
        empty.isVisible = isEmpty
    }
}
