package vit.musicplayer.mp3player.imusic.preferences

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CategoryAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.model.CategoryInfo
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * The dialog of LibraryPreference: the library's categories, each shown or hidden and dragged
 * into order; OK stores them under library_categories as "title:visible" lines in that order.
 */
class LibraryPreferenceDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = CategoryAdapter(storedCategories(requireContext()).toMutableList())
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.itemTouchHelper.attachToRecyclerView(list)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.library_categories)
            .setView(list)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val lines = adapter.items.joinToString("\n") { "${it.title}:${it.visible}" }
                PreferenceUtil.sharedPreferences.edit().putString(KEY, lines).apply()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val KEY = "library_categories"

        /** The stored categories that have a screen, or all of them, shown, in their first order. */
        fun storedCategories(context: Context): List<CategoryInfo> {
            val titles = context.resources.getStringArray(R.array.library_category_titles)
            val stored = PreferenceUtil.sharedPreferences.getString(KEY, null)
                ?: return titles.map { CategoryInfo(it, true) }
            return stored.lines().map { CategoryInfo(it.substringBeforeLast(':'), it.substringAfterLast(':').toBoolean()) }
                .filter { it.title in titles }
        }
    }
}
