package vit.musicplayer.mp3player.imusic.product.language

import androidx.appcompat.app.AppCompatActivity
import app.adapters.LanguageAdapter

/**
 * The language picker.
 */
class LanguageActivity : AppCompatActivity() {
    lateinit var languageAdapter: LanguageAdapter
}
