/*
 * Builds the drive-mode layout in code, with no XML or binding: a back button above the current
 * song's title in 32sp text. The title is read once, in onCreate, so it does not follow later song
 * changes.
 */
package vit.musicplayer.mp3player.imusic.activities

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ActionClickListener
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * The drive-mode player screen: the current song in large print, and a way back.
 */
class DriveModeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                id = R.id.drive_mode_back
                setText(R.string.player_back)
                // The click is handed to ActionClickListener with this screen and the code 1.
                setOnClickListener(ActionClickListener(this@DriveModeActivity, 1))
            })
            addView(TextView(context).apply {
                textSize = 32f
                // The title is null while no song is current, which leaves the text empty.
                text = MusicPlayerRemote.currentSong?.title
            })
        })
    }
}
