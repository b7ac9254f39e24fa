/*
 * Binds CategoryAdapter to a RecyclerView with one visible and one hidden category, then clicks
 * rows. Each click must flip the category's visibility and its MaterialCheckBox, except that the
 * last visible category cannot be turned off and shows a toast instead. Rows are found by adapter
 * position after a manual measure and layout, because view holders exist only once the list has
 * been laid out.
 */
package app.listeners

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.model.CategoryInfo

@RunWith(RobolectricTestRunner::class)
class CategoryToggleTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun categoriesToggleButTheLastVisibleOneStays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        val songs = CategoryInfo("Songs", true)
        val albums = CategoryInfo("Albums", false)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = CategoryAdapter(mutableListOf(songs, albums))
        activity.setContentView(list)
        // An exact 400 by 800 size lets the list lay out both rows without a window layout pass.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as CategoryAdapter.CategoryViewHolder

        // Songs is the only visible category, so clicking it keeps it visible and checked and
        // shows the at-least-one-category toast.
        row(0).itemView.performClick()
        assertTrue(songs.visible)
        assertTrue((row(0).binding.checkBox as MaterialCheckBox).isChecked)
        assertEquals(activity.getString(R.string.you_have_to_select_at_least_one_category), ShadowToast.getTextOfLatestToast())

        // Resetting the toasts makes the final null check see only toasts from the clicks that
        // follow.
        ShadowToast.reset()
        row(1).itemView.performClick()
        assertTrue(albums.visible)
        assertTrue((row(1).binding.checkBox as MaterialCheckBox).isChecked)
        // With Albums now visible, Songs can be turned off, and no toast appears.
        row(0).itemView.performClick()
        assertFalse(songs.visible)
        assertFalse((row(0).binding.checkBox as MaterialCheckBox).isChecked)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
