package vit.musicplayer.mp3player.imusic.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The drive-mode player screen.
 */
class DriveModeActivity : AppCompatActivity()
