/*
 * Inflates real layouts into a themed Robolectric activity and checks the generated bindings. One
 * test binds the mini player and permission layouts, shows them and checks their views are shown.
 * The other removes one required view from a layout and checks that bind throws a
 * NullPointerException whose message gives that view's resource name in the package.
 */
package databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R

@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {
    @get:Rule
    val rule = AppRule()

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity; the
     * Material theme is set after setup so later inflations use it.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
    }

    /**
     * Inflating with a null root leaves the views unattached until setContentView.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(activity).inflate(layout, null)

    @Test
    fun miniPlayerAndPermissionScreensBindTheirLayoutsAndShow() {
        val mini = MiniPlayerBinding.bind(inflate(R.layout.mini_player))
        activity.setContentView(mini.root)
        // The inflated mini player layout reports variant 1.
        assertEquals(1, mini.variant)
        mini.titleText.text = "Song 1"
        for (view in listOf(mini.backButton, mini.playButtonView, mini.progressView, mini.titleText, mini.controlsView, mini.artworkContainer)) {
            // isShown is true only when the view and all its ancestors are visible and attached to
            // a window.
            assertTrue(view.isShown)
        }

        val permissions = PermissionsBinding.bind(inflate(R.layout.activity_permission))
        activity.setContentView(permissions.root)
        for (view in listOf(permissions.subtitle, permissions.storagePermission, permissions.notificationPermission, permissions.cameraPermission, permissions.grantButton)) {
            assertTrue(view.isShown)
        }
        assertEquals(activity.getString(R.string.grant), permissions.grantButton.text.toString())
    }

    /**
     * If bind returns, fail throws an AssertionError, which this catch does not handle, so the
     * test fails.
     */
    private fun assertMissing(id: String, bind: () -> Unit) {
        try {
            bind()
            fail("bound without $id")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: ${activity.packageName}:id/$id", e.message)
        }
    }

    /**
     * Removes the view with that id from its parent and returns the same root; the !! fails if the
     * layout has no such view.
     */
    private fun View.without(id: Int): View = apply { findViewById<View>(id)!!.let { (it.parent as ViewGroup).removeView(it) } }

    @Test
    fun aLayoutWithoutARequiredViewFailsNamingIt() {
        // The message uses the id's resource entry name, so each expected name must match the
        // removed view's id.
        assertMissing("viewNative") { LibraryBinding.bind(inflate(R.layout.fragment_library).without(R.id.viewNative)) }
        assertMissing("grantButton") { PermissionsBinding.bind(inflate(R.layout.activity_permission).without(R.id.grantButton)) }
        assertMissing("progressBar") { MiniPlayerBinding.bind(inflate(R.layout.mini_player).without(R.id.progressBar)) }
        assertMissing("repeatButton") { PlaybackControlsBinding.bind(inflate(R.layout.playback_controls).without(R.id.repeatButton)) }
    }
}
