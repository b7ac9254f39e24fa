package app.billing.ack

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import callbacks.ConfirmCallback
import app.util.AppUtils
import kotlin.jvm.internal.ClassReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shortcuts.ShortcutFactoryFirst
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {
    @get:Rule
    val rule = AppRule()
    private val app get() = rule.app

    class CounterViewModel : ViewModel()

    @Test
    fun toastsShowTextAndStringResources() {
        AppHelpers.showToast(app, Toast.LENGTH_LONG, "Language download failed.")
        assertEquals("Language download failed.", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        AppHelpers.showToast(R.string.shortcut_shuffle_all, app, Toast.LENGTH_SHORT)
        assertEquals(app.getString(R.string.shortcut_shuffle_all), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmDialogRunsTheCallbackOnOkOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        val callback = object : ConfirmCallback {
            override fun onConfirm() {
                confirmed++
            }
        }
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            AppHelpers.showConfirmDialog(activity, "Open the store?", callback)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Open the store?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        assertEquals(1, confirmed)
    }

    @Test
    fun songInfoJoinsFormatBitRateAndSampleRate() {
        val wav = File(app.cacheDir, "tone.wav").apply { writeBytes(monoWav(44100, 4410)) }
        val song = Song(1, "Tone", 100, wav.path, 0, 0, "")
        assertEquals("WAV • 705 kb/s • 44.1 kHz", AppHelpers.getSongInfo(song))
        assertEquals("-", AppHelpers.getSongInfo(song.copy(data = File(app.cacheDir, "gone.mp3").path)))
        val junk = File(app.cacheDir, "junk.mp3").apply { writeText("no audio here") }
        assertEquals(" - ", AppHelpers.getSongInfo(song.copy(data = junk.path)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherShortcutIconsAreAccentColouredUnlessTurnedOff() {
        val background = TypedValue().also { app.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // the shortcuts App published at start
        val published = app.getSystemService(android.content.pm.ShortcutManager::class.java)!!.dynamicShortcuts
        var icon = iconBitmap(published.first { it.id == "shuffle_all" }.icon)
        assertEquals(AppUtils.getAccentColor(app), icon.getPixel(icon.width / 2, icon.height / 2))
        assertEquals(background, icon.getPixel(1, 1))

        PreferenceUtil.sharedPreferences.edit().putBoolean("colored_app_shortcuts", false).commit()
        icon = iconBitmap(ShortcutFactoryFirst(app).buildShortcutInfo().icon)
        assertEquals(ContextCompat.getColor(app, R.color.app_shortcut_icon), icon.getPixel(icon.width / 2, icon.height / 2))
        assertEquals(ContextCompat.getColor(app, R.color.app_shortcut_background), icon.getPixel(1, 1))
    }

    @Test
    fun koinHelpersResolveFromTheStartedKoin() {
        val koin = GlobalContext.get()
        assertSame(koin, AppHelpers.getKoin(app))
        val scope = MiscUtils.getKoinScope(app)
        assertSame(koin.getScope("_root_"), scope)
        loadKoinModules(module { factory { CounterViewModel() } })
        val store = ViewModelStore()
        val kClass = CounterViewModel::class as ClassReference
        val model = AppHelpers.resolveViewModel(kClass, store, CreationExtras.Empty, scope, null)
        assertTrue(model is CounterViewModel)
        assertSame(model, AppHelpers.resolveViewModel(kClass, store, CreationExtras.Empty, scope, null))
        stopKoin()
        assertThrows(IllegalStateException::class.java) { AppHelpers.getKoin(app) }
    }

    private fun iconBitmap(icon: android.graphics.drawable.Icon?): Bitmap =
        (icon!!.loadDrawable(app) as BitmapDrawable).bitmap

    /** A silent 16-bit mono PCM WAV file. */
    private fun monoWav(sampleRate: Int, samples: Int): ByteArray {
        val data = samples * 2
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(sampleRate)
            putInt(sampleRate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }
}
