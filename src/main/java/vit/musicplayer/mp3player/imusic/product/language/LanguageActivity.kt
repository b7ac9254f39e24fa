package vit.musicplayer.mp3player.imusic.product.language

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguageAdapter
import app.adapters.LanguageItem
import app.config.Prefs
import app.ui.ActionClickListener
import locale.DeviceLocale
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.extensions.withAppLanguage

/**
 * The language picker, shown on the first run: its list (the languages the settings offer) marks
 * the current language, a tap selects another, and Done keeps the selection and opens the main
 * screen.
 */
class LanguageActivity : AppCompatActivity() {
    lateinit var languageAdapter: LanguageAdapter

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.withAppLanguage())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        val codes = resources.getStringArray(R.array.pref_language_values)
        val names = resources.getStringArray(R.array.pref_language_titles)
        languageAdapter = LanguageAdapter(this, ArrayList(codes.indices.map { LanguageItem(codes[it], names[it]) }))
        // The current language is the chosen one, else the device's when the list offers it.
        val current = Prefs.preferences.getString("KEY_LANGUAGE", null) ?: DeviceLocale().language
        if (current in codes) languageAdapter.selectedLanguage = current
        findViewById<RecyclerView>(R.id.rv_language)!!.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
            adapter = languageAdapter
        }
        // Any action code past the listener's 0 to 22 is the language screen's Done.
        findViewById<View>(R.id.btn_language_done)!!.setOnClickListener(ActionClickListener(this, 23))
    }
}
