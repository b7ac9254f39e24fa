/*
 * Starts with audio denied so the chain must pass the language picker and the permission screen.
 * At each hop it checks which activity the started intent names. Each screen is built from the
 * intent the previous one started, so it receives what that screen put into it. visible() attaches
 * every window so shot can measure, lay out and draw it. The fixed screen qualifiers and native
 * graphics mode give the PNGs a known size and real drawing.
 */
package vit.musicplayer.mp3player.imusic

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.activities.PermissionActivity
import vit.musicplayer.mp3player.imusic.fragments.home.HomeFragment
import vit.musicplayer.mp3player.imusic.product.language.LanguageActivity
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import java.io.File

/**
 * The start, as Android runs it on a new device: App from the manifest, the launcher SplashActivity,
 * then each screen it hands on to, the permission asked there granted. A PNG of each screen goes
 * to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun splashHandsOnToTheLanguagePickerThePermissionScreenThenTheMainScreen() {
        // AppRule grants audio before each test, so it is denied here to make the permission
        // screen part of the chain.
        shadowOf(rule.app).denyPermissions(PermissionActivity.AUDIO_PERMISSION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        shot(splash, "splash")
        // The splash waits for the check of owned purchases, then for its ad.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SplashActivity.DELAY + 1000))
        // On a fresh device the splash must hand over to the language picker and finish itself.
        val first = shadowOf(splash).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, first.component!!.className)
        assertTrue(splash.isFinishing)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, first).setup().visible().get()
        shot(language, "language")
        // Finishing the language choice must lead to the permission screen, since audio is still
        // denied.
        language.findViewById<View>(R.id.btn_language_done)!!.performClick()
        val asked = shadowOf(language).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, asked.component!!.className)

        val permission = Robolectric.buildActivity(PermissionActivity::class.java, asked).setup().visible().get()
        shot(permission, "permission")
        permission.findViewById<View>(R.id.grantButton)!!.performClick()
        // The grant click makes the request, and answerPermissions grants everything asked and
        // delivers the result, after which the screen must start MainActivity.
        answerPermissions(permission, granted = true)
        val next = shadowOf(permission).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        // Idling lets the navigation host attach its start destination, which must be the home
        // section showing a HomeFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.action_home, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        shot(main, "main")
    }

    /**
     * Lays the decor view out at 720 by 1280 px, which at xhdpi's density of 2 is the configured
     * 360 by 640 dp. It then draws the view into an ARGB bitmap and writes it as a PNG at quality
     * 100.
     */
    private fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. The directory is created on the first
        // shot, and a later run overwrites a PNG of the same name.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
