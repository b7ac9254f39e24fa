/*
 * Follows the splash into the permission screen with audio denied and the language picker turned
 * off. It checks which permission rows show and what the grant button asks for. A denial must keep
 * the screen open, and a later grant must open the main screen. Both answers go to the same
 * activity, so the denial must leave it ready for a second request.
 */
package vit.musicplayer.mp3player.imusic.activities

import android.Manifest
import android.os.Looper
import android.view.View
import app.config.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.answerPermissions
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun withoutAudioTheSplashShowsThePermissionScreenWhichStaysUntilGrantedThenOpensTheMainScreen() {
        // With the language-first flag off, the splash must go straight to the permission screen
        // once its delay has run out.
        Prefs.putBoolean("SHOW_SELECT_LANGUAGE_FIRST", false)
        shadowOf(rule.app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SplashActivity.DELAY + 1000))
        val asked = shadowOf(splash).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, asked.component!!.className)

        val permission = Robolectric.buildActivity(PermissionActivity::class.java, asked).setup().get()
        // Only the audio row is shown; there is no camera row.
        assertFalse(permission.findViewById<View>(R.id.cameraPermission)!!.isShown)
        assertTrue(permission.findViewById<View>(R.id.storagePermission)!!.isShown)
        val grant = permission.findViewById<View>(R.id.grantButton)!!
        grant.performClick()
        // One tap asks for audio and notifications together, in this order.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(permission).lastRequestedPermission.requestedPermissions.toList())
        // A denial must leave the screen open with its grant button visible for another try.
        answerPermissions(permission, granted = false)
        assertFalse(permission.isFinishing)
        assertTrue(grant.isShown)

        grant.performClick()
        answerPermissions(permission, granted = true)
        assertEquals(MainActivity::class.java.name, shadowOf(permission).nextStartedActivity.component!!.className)
        assertTrue(permission.isFinishing)
    }
}
