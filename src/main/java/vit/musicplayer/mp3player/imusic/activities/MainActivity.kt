package vit.musicplayer.mp3player.imusic.activities

import android.os.Bundle
import vit.musicplayer.mp3player.imusic.activities.base.AbsSlidingMusicPanelActivity
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R

/**
 * The main screen: the navigation host over the app's graph, starting at home. Opening it
 * arms the daily reminders.
 */
class MainActivity : AbsSlidingMusicPanelActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        App.instance.scheduleWorker()
    }
}
