/*
 * Robolectric tests of the backup screens. BackupFragment creates backups and lists BackupHelper's
 * files, newest first, and each row opens an intent carrying a file's Uri under
 * RestoreActivity.EXTRA_BACKUP. A row's menu can delete its file, and the secondary action picks a
 * file from outside. restore builds RestoreActivity from such an intent and presses Restore. The
 * tests then read PreferenceUtil.isLyricsShown to see whether the settings came back.
 */
package vit.musicplayer.mp3player.imusic.fragments.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.clickPopupItem
import vit.musicplayer.mp3player.imusic.fragments.settings.MainSettingsFragment
import vit.musicplayer.mp3player.imusic.openFromMain
import vit.musicplayer.mp3player.imusic.rowsOf
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:Rule
    val rule = AppRule()

    /**
     * The activity must already be finishing once the click returns, so the restore completes
     * within the click.
     */
    private fun restore(intent: Intent): RestoreActivity {
        val activity = Robolectric.buildActivity(RestoreActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(R.id.restore)!!.performClick()
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun aBackupRowOpensItsFileAndRestoringBringsTheSettingsBack() {
        val settings = openFromMain<MainSettingsFragment>(R.id.mainSettingsFragment)
        val host = settings.requireParentFragment()
        settings.requireView().findViewById<View>(R.id.backup_restore_settings)!!.performClick()
        ShadowLooper.idleMainLooper()
        val backups = host.childFragmentManager.primaryNavigationFragment as BackupFragment
        // Lyrics are on while the backup is made and off afterwards, so only a restore can turn
        // them back on.
        PreferenceUtil.isLyricsShown = true
        backups.requireView().findViewById<Button>(R.id.primary_action)!!.performClick()
        PreferenceUtil.isLyricsShown = false
        val list = backups.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // single() requires that exactly one backup file exists.
        val file = BackupHelper.backupFiles(rule.app).single()
        rowsOf(list).single().performClick()

        // The row's intent must carry that file's Uri and is handed unchanged to restore.
        val opened = shadowOf(backups.requireActivity()).nextStartedActivity
        assertEquals(Uri.fromFile(file), opened.getParcelableExtra<Uri>(RestoreActivity.EXTRA_BACKUP))
        restore(opened)
        assertTrue(PreferenceUtil.isLyricsShown)
    }

    @Test
    fun theRowsCurrentPositionPicksTheFileAndItsMenuDeletesIt() {
        // The older backup gets a modified time of 1,000,000 ms, the newer keeps the current time,
        // so the newer one is listed first.
        val older = BackupHelper.createBackup(rule.app, "older").apply { setLastModified(1_000_000) }
        val newer = BackupHelper.createBackup(rule.app, "newer")
        val backups = openFromMain<BackupFragment>(R.id.backupFragment)
        val list = backups.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val rows = rowsOf(list)
        assertEquals(listOf("newer", "older"), rows.map { it.findViewById<TextView>(R.id.title)!!.text.toString() })

        // Clicking the second row must open the older file, so each row uses its current position.
        rows[1].performClick()
        assertEquals(Uri.fromFile(older), shadowOf(backups.requireActivity()).nextStartedActivity.getParcelableExtra<Uri>(RestoreActivity.EXTRA_BACKUP))
        // Deleting from the first row's menu removes the newer file and leaves one row.
        rows[0].findViewById<Button>(R.id.menu)!!.performClick()
        clickPopupItem("Delete")
        assertFalse(newer.exists())
        assertEquals(listOf("older"), rowsOf(list).map { it.findViewById<TextView>(R.id.title)!!.text.toString() })
    }

    @Test
    fun aPickedFileIsRestoredAndACancelledPickOpensNothing() {
        val backups = openFromMain<BackupFragment>(R.id.backupFragment)
        val main = shadowOf(backups.requireActivity())
        val picked = Uri.parse("content://downloads/backup.bak")
        // Reading the picked content Uri yields this JSON, one preference stored with its type and
        // value.
        shadowOf(rule.app.contentResolver).registerInputStream(picked,
            ByteArrayInputStream("""{"show_lyrics":{"type":"boolean","value":true}}""".toByteArray()))

        backups.requireView().findViewById<Button>(R.id.secondary_action)!!.performClick()
        // A cancelled pick leaves the GET_CONTENT intent as the only one started, with nothing
        // after it.
        main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Intent.ACTION_GET_CONTENT, main.nextStartedActivity.action)
        assertEquals(null, main.nextStartedActivity)

        backups.requireView().findViewById<Button>(R.id.secondary_action)!!.performClick()
        // An OK result with the picked Uri starts the intent that restore opens; the flag then
        // comes from the file.
        main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        restore(main.nextStartedActivity)
        assertTrue(PreferenceUtil.isLyricsShown)
    }
}
