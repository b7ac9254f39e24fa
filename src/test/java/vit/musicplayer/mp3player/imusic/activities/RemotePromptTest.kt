/*
 * Drives the main screen under Robolectric with chosen remote-config server values and checks what
 * follows from its fetch: the update, replace and new-app prompts, and values stored for other
 * readers. Each test seeds values through start, which sets the server values, builds MainActivity
 * and drains the main looper. After that, prompt finds the dialog still on screen, click taps a
 * view in it and drains the looper again, and opened reads the link of a started ACTION_VIEW
 * intent.
 */
package vit.musicplayer.mp3player.imusic.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.Prefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/** The remote config's prompts, as the main screen shows them after its fetch (installed version 1.0). */
@RunWith(RobolectricTestRunner::class)
class RemotePromptTest {
    @get:Rule
    val rule = AppRule()

    private fun start(vararg values: Pair<String, String>): MainActivity {
        FirebaseRemoteConfig.getInstance().setServerValues(mapOf(*values))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the looper after setup so the work posted by the fetch, such as showing a prompt,
        // has run before the caller looks for a dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Dismissed dialogs stay in the shown list, so only the last one still showing counts. The
     * result is null when none is, and the no-prompt checks rely on that.
     */
    private fun prompt(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun click(id: Int) {
        prompt()!!.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null when nothing was started or when the next started intent is not ACTION_VIEW.
     * Reading nextStartedActivity consumes the intent, so each call sees the next one.
     */
    private fun opened(activity: MainActivity): String? =
        shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    /**
     * 1.0.1 is newer than the installed version, so these values alone make the update prompt
     * appear.
     */
    private val update = arrayOf("version_name_new" to "1.0.1", "link_update_app" to "https://example.com/update",
        "title_update_app" to "New version", "message_update_app" to "Faster")

    @Test
    fun aNewerVersionIsPromptedAndUpdateOpensItsLink() {
        val main = start(*update)
        val dialog = prompt()!!
        assertEquals("New version", dialog.text(R.id.tv_prompt_title))
        assertEquals("Faster", dialog.text(R.id.tv_prompt_message))
        click(R.id.btn_prompt_action)
        assertEquals("https://example.com/update", opened(main))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelClosesTheUpdatePromptAndNoNewerVersionMeansNoPrompt() {
        val main = start(*update)
        val dialog = prompt()!!
        click(R.id.btn_prompt_cancel)
        assertFalse(dialog.isShowing)
        assertNull(opened(main))

        // 1.0.0 equals the installed version and 0.10 is older, so neither fetch brings up a
        // prompt.
        start("version_name_new" to "1.0.0", "link_update_app" to "https://example.com/update")
        assertNull(prompt())
        start("version_name_new" to "0.10")
        assertNull(prompt())
    }

    @Test
    fun anUpdateWithoutLinkShowsInvalidPath() {
        // Version 2 is newer but no link is set. The action then has nothing to open and shows the
        // toast instead.
        start("version_name_new" to "2")
        click(R.id.btn_prompt_action)
        assertEquals("Invalid path", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theReplacePromptComesFirstStaysAndOpensTheReplacement() {
        // The replace flag is set together with a newer version, and the title checked is the
        // replace title, so the replace prompt wins over the update.
        val main = start(*update, "show_dialog_remove_app" to "true", "link_app_replace" to "https://example.com/other",
            "title_remove_app" to "Moved")
        val dialog = prompt()!!
        assertEquals("Moved", dialog.text(R.id.tv_prompt_title))
        // The replace prompt hides cancel, stays open after its action and cannot be cancelled, so
        // the user has no way to dismiss it.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_prompt_cancel)!!.visibility)
        click(R.id.btn_prompt_action)
        assertEquals("https://example.com/other", opened(main))
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun theNewAppPromptStoresAndOpensItsLinkThenStopsAsking() {
        val main = start("link_new_app" to "https://example.com/new", "title_new_app" to "Try this")
        assertEquals("Try this", prompt()!!.text(R.id.tv_prompt_title))
        click(R.id.btn_prompt_action)
        assertEquals("https://example.com/new", opened(main))
        // The link is stored under LINK_NEW_APP. A later fetch with the same link finds it stored
        // and shows no prompt.
        assertEquals("https://example.com/new", Prefs.preferences.getString("LINK_NEW_APP", null))
        assertNull(prompt())

        start("link_new_app" to "https://example.com/new")
        assertNull(prompt())
    }

    @Test
    fun theDeveloperIdAndReminderTextsReachTheirReaders() {
        // These keys bring up no prompt. The fetch stores the developer id in Prefs and parses the
        // JSON array into the single reminder that PreferenceUtil returns.
        start("id_developer" to "Example Dev",
            "notification" to """[{"noti_list_title":"Morning","noti_list_description":"Play","noti_list_image":"https://example.com/a.png"}]""")
        assertEquals("Example Dev", Prefs.preferences.getString("ID_DEVELOPER", null))
        val reminder = PreferenceUtil.getNotificationList().single()
        assertEquals(listOf("Morning", "Play", "https://example.com/a.png"), listOf(reminder.title, reminder.description, reminder.thumbnailUrl))
    }
}
