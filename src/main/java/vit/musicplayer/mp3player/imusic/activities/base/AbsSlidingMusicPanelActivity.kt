package vit.musicplayer.mp3player.imusic.activities.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.ActionClickListener
import fh.MiniPlayerBinding
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.NowPlayingScreen
import vit.musicplayer.mp3player.imusic.fragments.player.blur.BlurPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.card.CardPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.color.ColorPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.full.FullPlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.fragments.player.simple.SimplePlaybackControlsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.preferences.NowPlayingScreenPreferenceDialog
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Base of the screens with the sliding now-playing panel under their content: a mini player
 * with the current song at the bottom, which expands into the player.
 */
abstract class AbsSlidingMusicPanelActivity : AbsMusicServiceActivity() {
    /** Whether the now-playing panel is open over the content. */
    var panelExpanded = false
        private set

    private lateinit var miniPlayer: MiniPlayerBinding
    private lateinit var panel: FrameLayout

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        panel = FrameLayout(this).apply {
            id = R.id.player_panel
            visibility = View.GONE
            isClickable = true
            setBackgroundColor(getColor(R.color.player_panel_background))
        }
        miniPlayer = MiniPlayerBinding.bind(layoutInflater.inflate(R.layout.mini_player, content, false))
        miniPlayer.root.setOnClickListener(ActionClickListener(this, 3))
        miniPlayer.playButtonView.setOnClickListener(ActionClickListener(this, 12))
        miniPlayer.backButton.setOnClickListener { MusicPlayerRemote.playPreviousSong() }
        content.addView(panel, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        content.addView(miniPlayer.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        onPlayingMetaChanged()
    }

    /** The mini player shows the current song, and hides while there is none or the panel is open. */
    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        val song = MusicPlayerRemote.currentSong
        miniPlayer.titleText.text = song?.title
        miniPlayer.artistText.text = song?.artistName
        miniPlayer.root.visibility = if (song == null || panelExpanded) View.GONE else View.VISIBLE
    }

    /** Opens the player over the content, in the now-playing style the user chose. */
    fun expandPanel() {
        panelExpanded = true
        panel.visibility = View.VISIBLE
        val player = when (NowPlayingScreen.values()[PreferenceUtil.sharedPreferences.getInt(NowPlayingScreenPreferenceDialog.KEY, 0)]) {
            NowPlayingScreen.Card -> CardPlaybackControlsFragment::class.java
            NowPlayingScreen.Blur, NowPlayingScreen.BlurCard -> BlurPlaybackControlsFragment::class.java
            NowPlayingScreen.Color -> ColorPlaybackControlsFragment::class.java
            NowPlayingScreen.Simple -> SimplePlaybackControlsFragment::class.java
            else -> FullPlaybackControlsFragment::class.java
        }
        if (supportFragmentManager.findFragmentById(R.id.player_panel)?.javaClass != player) {
            supportFragmentManager.beginTransaction().replace(R.id.player_panel, player, null).commitNow()
        }
        onPlayingMetaChanged()
    }

    fun collapsePanel() {
        panelExpanded = false
        panel.visibility = View.GONE
        onPlayingMetaChanged()
    }

    override fun onBackPressed() {
        if (panelExpanded) collapsePanel() else super.onBackPressed()
    }
}
