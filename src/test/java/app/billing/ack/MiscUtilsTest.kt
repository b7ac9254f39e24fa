package app.billing.ack

import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import common.CompatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.MusicUtil
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
class MiscUtilsTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    /** The media store: the title of the song whose id is the query's first argument. */
    class MediaStoreProvider : ContentProvider() {
        private val titles = mapOf("7" to "Morning")

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply { titles[selectionArgs?.firstOrNull()]?.let { addRow(arrayOf(it)) } }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun song(id: Long) = Song(id, "", 0, "", 0, 0, "")

    @Test
    fun accentHelpersTintControlsUnlessMaterialYouIsOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val accent = 0xFF00897B.toInt()
        CompatUtil.prefs(app).edit().putInt("accent_color", accent).commit()
        PreferenceUtil.sharedPreferences.edit().putBoolean("material_you", false).commit()

        val slider = Slider(activity).also { MiscUtils.applyAccent(it) }
        assertEquals(accent, slider.thumbTintList.defaultColor)
        assertEquals(MiscUtils.withAlpha(0.1f, accent), slider.trackInactiveTintList.defaultColor)
        assertEquals(accent, MaterialButton(activity).also { MiscUtils.applyAccent(it) }.backgroundTintList!!.defaultColor)
        assertEquals(accent, FloatingActionButton(activity).also { MiscUtils.applyAccent(it) }.backgroundTintList!!.defaultColor)
        assertEquals(accent, MaterialCheckBox(activity).also { MiscUtils.applyAccent(it) }.buttonTintList!!.defaultColor)
        assertEquals(accent, TextInputLayout(activity).also { MiscUtils.applyAccent(it) }.boxStrokeColor)

        MiscUtils.tintSliderWithColor(slider, Color.RED)
        assertEquals(Color.RED, slider.thumbTintList.defaultColor)
        assertEquals(Color.RED, slider.haloTintList.defaultColor)

        PreferenceUtil.sharedPreferences.edit().putBoolean("material_you", true).commit()
        val untouched = Slider(activity)
        val thumb = untouched.thumbTintList.defaultColor
        MiscUtils.applyAccent(untouched)
        assertEquals(thumb, untouched.thumbTintList.defaultColor)
    }

    @Test
    fun surfaceFooterAndSecondaryTextColoursComeFromTheDarkTheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "colours").commitNow()
        assertEquals(ContextCompat.getColor(app, R.color.default_footer_color), MiscUtils.getFooterColor(activity))
        assertEquals(0xFF121212.toInt(), MiscUtils.getSurfaceColor(activity))
        assertEquals(0xFF121212.toInt(), MiscUtils.getSurfaceColor(fragment))
        assertEquals(0xB3FFFFFF.toInt(), MiscUtils.getFragmentSecondaryTextColor(fragment))
    }

    @Test
    fun songIsSetAsRingtoneWhenTheMediaStoreHasIt() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        MiscUtils.setRingtone(app, song(8))
        assertNull(Settings.System.getString(app.contentResolver, "ringtone"))
        MiscUtils.setRingtone(app, song(7))
        assertEquals(MusicUtil.getSongFileUri(7).toString(), Settings.System.getString(app.contentResolver, "ringtone"))
        assertEquals("Morning has been set as ringtone", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ringtonePermissionDialogOpensTheWriteSettingsScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MiscUtils.showRingtonePermissionDialog(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.dialog_message_set_ringtone), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
    }
}
