/*
 * Robolectric tests of the About screen, reached as a user reaches it: MainActivity's settings
 * hub, then its About row. openAbout stores the activity and the fragment in fields, and view and
 * click use those fields, so it must run before either. click performs a click, idles and pops the
 * next started intent, returning null when nothing was started. The tests check the version text,
 * the intents behind each row, the privacy custom tab and its failure toast, and the more-apps
 * dialog. They also check that the native ad slot follows REMOVED_ADS and the remote value
 * Native_about_setting.
 */
package vit.musicplayer.mp3player.imusic.fragments.about

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import app.config.Prefs
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.MainActivity
import vit.musicplayer.mp3player.imusic.activities.PurchaseActivity

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    private lateinit var activity: MainActivity
    private lateinit var about: AboutFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The !! makes a missing view fail at once inside the test.
     */
    private fun <T : View> view(id: Int): T = about.requireView().findViewById<T>(id)!!
    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each click sees only
     * what that click started.
     */
    private fun click(id: Int): Intent? {
        view<View>(id).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    /** The main screen, its settings hub, then the hub's About row, as a user goes. */
    private fun openAbout() {
        // A fresh activity on every call, so a second openAbout rebuilds the screen with the
        // preferences as they now stand.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.mainSettingsFragment)
        idle()
        // After navigating, the hub is the host's primary fragment; clicking its About row must
        // land on the aboutActivity destination.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.aboutSettings)!!.performClick()
        idle()
        assertEquals(R.id.aboutActivity, host.navController.currentDestination!!.id)
        about = host.childFragmentManager.primaryNavigationFragment as AboutFragment
    }

    @Test
    fun aboutRowShowsTheVersionAndALayoutLackingARowFailsByItsName() {
        openAbout()
        // The label is the version string, a space, then the version name 1.0.25.
        assertEquals(app.getString(R.string.version) + " 1.0.25", view<TextView>(R.id.tvVersion).text.toString())

        // A detached copy of the layout loses tvFeedback, and a fresh unattached fragment runs
        // onViewCreated on it. The expected NullPointerException's message must end with that
        // view's resource name.
        val layout = LayoutInflater.from(activity).inflate(R.layout.fragment_about, null)
        val feedback = layout.findViewById<View>(R.id.tvFeedback)!!
        (feedback.parent as ViewGroup).removeView(feedback)
        val error = runCatching { AboutFragment().onViewCreated(layout, null) }.exceptionOrNull()
        assertTrue(error is NullPointerException && error.message!!.endsWith("id/tvFeedback"))
    }

    @Test
    fun rowsOpenTheStoreShareFeedbackAndPurchaseScreens() {
        openAbout()
        val pkg = app.packageName

        // Rate opens the store's details page for the app's own package.
        assertEquals(Uri.parse("market://details?id=$pkg"), click(R.id.tvRate)!!.data)

        // Share is a chooser titled share_app, wrapping a send intent whose text is app_share
        // formatted with the package name.
        val share = click(R.id.tvShare)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(app.getString(R.string.share_app), share.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(String.format(app.getString(R.string.app_share), pkg), text.getStringExtra(Intent.EXTRA_TEXT))

        // Feedback is also a chooser; its inner intent is an rfc822 mail to email_feedback whose
        // body includes the device OS line.
        val feedback = click(R.id.tvFeedback)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", feedback.type)
        assertEquals(listOf(app.getString(R.string.email_feedback)), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Device OS: Android"))

        // Remove Ads starts PurchaseActivity by explicit class name.
        assertEquals(PurchaseActivity::class.java.name, click(R.id.tvRemoveAds)!!.component!!.className)
    }

    @Test
    fun privacyOpensATabInThePrimaryColourAndAFailureShowsAToast() {
        openAbout()
        val tab = click(R.id.tvPrivacy)!!
        assertEquals(Uri.parse(app.getString(R.string.link_police)), tab.data)
        // The toolbar colour is the theme colour with its alpha byte forced full by the OR, e.g.
        // 0x00336699 becomes 0xFF336699; the session extra marks a custom tabs intent.
        assertEquals(ContextCompat.getColor(app, R.color.default_color_theme) or -0x1000000,
            tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
        assertTrue(tab.extras!!.containsKey("android.support.customtabs.extra.SESSION"))

        // With checkActivities on, Robolectric refuses activities nothing resolves, so the second
        // click starts nothing and exactly one toast is shown.
        shadowOf(app).checkActivities(true)
        assertNull(click(R.id.tvPrivacy))
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun moreAppsAsksFirstAndOnOkSearchesTheDevelopersApps() {
        openAbout()
        // The first click starts nothing and only shows the dialog; its positive button then
        // starts the store search for the developer id.
        assertNull(click(R.id.tvMoreApp))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Uri.parse("market://search?q=pub:" + app.getString(R.string.id_develop)), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun nativeSlotShowsOnlyWhileAdsAreNotRemovedAndTheFlagIsOnAndTheListKeepsTheNavigationBarMargin() {
        openAbout()
        // With defaults, the slot is visible and its placeholder's first child is a NativeAdView.
        assertEquals(View.VISIBLE, view<View>(R.id.viewNative).visibility)
        assertTrue(view<ViewGroup>(R.id.fl_adplaceholder).getChildAt(0) is NativeAdView)
        val content = view<View>(R.id.about_content)
        // A 48-pixel navigation-bar bottom inset must become about_content's bottom margin.
        ViewCompat.dispatchApplyWindowInsets(content, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build())
        assertEquals(48, (content.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)

        // Each change is followed by a new openAbout, because the slot's visibility is only
        // checked on a freshly built screen.
        Prefs.putBoolean("REMOVED_ADS", true)
        openAbout()
        assertEquals(View.GONE, view<View>(R.id.viewNative).visibility)

        Prefs.putBoolean("REMOVED_ADS", false)
        // Ads are allowed again, but the remote value false, once activated, still hides the slot.
        FirebaseRemoteConfig.getInstance().setServerValues(mapOf("Native_about_setting" to "false"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        openAbout()
        assertEquals(View.GONE, view<View>(R.id.viewNative).visibility)
    }
}
