/*
 * After the subclass has set its content, adds two views to the window's content frame: a
 * full-size player panel, hidden until expanded, and a mini player pinned to the bottom.
 * onPlayingMetaChanged refreshes the mini player's labels, visibility, mode buttons and cover; it
 * runs on song changes, once at setup and on each expand or collapse. The progress handler fills
 * in the bar, times and play icon through onProgressChanged; refreshes are scheduled in onResume
 * and removed in onPause. Back closes an open panel before anything else.
 */
package vit.musicplayer.mp3player.imusic.activities.base

import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import app.billing.ack.MiscUtils
import app.image.ArtworkFactory
import app.playback.ProgressHandler
import app.ui.ActionClickListener
import com.google.android.material.color.MaterialColors
import databinding.MiniPlayerBinding
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.fragments.NowPlayingScreen
import vit.musicplayer.mp3player.imusic.fragments.base.AbsPlayerControlsFragment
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
abstract class AbsSlidingMusicPanelActivity : AbsMusicServiceActivity(), ProgressHandler.ProgressCallback {
    /** Whether the now-playing panel is open over the content. */
    var panelExpanded = false
        /**
         * Only expandPanel and collapsePanel change this; others, such as MainActivity's back
         * handling, read it.
         */
        private set

    /**
     * Both are set in onPostCreate, and any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var miniPlayer: MiniPlayerBinding
    private lateinit var panel: FrameLayout

    /** Moves the mini player's progress with the song's. */
    private val progressHandler = ProgressHandler(this)

    /**
     * Runs after the subclass's onCreate has set its content, so both views are added on top of
     * that content in the same frame; the mini player, added last, is drawn above the panel.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        panel = FrameLayout(this).apply {
            id = R.id.player_panel
            visibility = View.GONE
            // Clickable, so touches on the open panel are consumed instead of reaching the content
            // beneath.
            isClickable = true
            setBackgroundColor(getColor(R.color.player_panel_background))
        }
        // The content frame is passed only to build layout params; with false the view is not
        // attached here but added below with its own params.
        miniPlayer = MiniPlayerBinding.bind(layoutInflater.inflate(R.layout.mini_player, content, false))
        miniPlayer.root.setOnClickListener(ActionClickListener(this, 3))
        miniPlayer.playButtonView.setOnClickListener {
            ActionClickListener(this, 12).onClick(it)
            // Asks the handler for a refresh right after the play or pause action, so the icon and
            // bar catch up with the new state.
            progressHandler.scheduleRefresh()
        }
        miniPlayer.backButton.setOnClickListener { MusicPlayerRemote.playPreviousSong() }
        miniPlayer.shuffleButton.setOnClickListener { MusicPlayerRemote.toggleShuffleMode() }
        miniPlayer.repeatButton.setOnClickListener { MusicPlayerRemote.cycleRepeatMode() }
        (miniPlayer.progressView as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags update the time live; onProgressChanged sets it for programmatic
                // moves. Progress is in milliseconds, so 90500 becomes 90 seconds and shows as
                // 01:30.
                if (fromUser) miniPlayer.timeText.text = DateUtils.formatElapsedTime(progress / 1000L)
            }

            // Removes the same handler messages as onPause while the thumb is held, so refreshes
            // don't move the bar under the finger.
            override fun onStartTrackingTouch(seekBar: SeekBar) = progressHandler.removeMessages(1)

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks only on release, using the bar's progress, which is in milliseconds
                // because max is the duration; refreshes then resume.
                MusicPlayerRemote.seekTo(seekBar.progress)
                progressHandler.scheduleRefresh()
            }
        })
        content.addView(panel, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        content.addView(miniPlayer.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Fills the mini player at once instead of waiting for the next song change.
        onPlayingMetaChanged()
    }

    override fun onResume() {
        super.onResume()
        progressHandler.scheduleRefresh()
    }

    override fun onPause() {
        progressHandler.removeMessages(1)
        super.onPause()
    }

    /**
     * The mini player shows the current song with its cover and the modes, and hides while there
     * is none or the panel is open.
     */
    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        val song = MusicPlayerRemote.currentSong
        miniPlayer.titleText.text = song?.title
        miniPlayer.artistText.text = song?.artistName
        // Hidden while the panel is open, so the two players never show together.
        miniPlayer.root.visibility = if (song == null || panelExpanded) View.GONE else View.VISIBLE
        val modeColor = MaterialColors.getColor(miniPlayer.root, androidx.appcompat.R.attr.colorControlActivated)
        // The active mode is shown in the theme's activated colour and the inactive one in a
        // dimmed version of it.
        AbsPlayerControlsFragment.showShuffleMode(miniPlayer.shuffleButton, modeColor, AbsPlayerControlsFragment.dimmed(modeColor))
        AbsPlayerControlsFragment.showRepeatMode(miniPlayer.repeatButton, modeColor, AbsPlayerControlsFragment.dimmed(modeColor))
        // The cover loads only for a current song; with none, the view is hidden anyway.
        if (song != null) {
            MiscUtils.glideWithActivity(this).asBitmap().songArtwork(song).load(ArtworkFactory.songArtworkModel(song))
                .into(miniPlayer.artworkContainer.getChildAt(0) as ImageView)
        }
    }

    /** The mini player's bar, time and duration follow the song; its play button shows pause while playing. */
    override fun onProgressChanged(progress: Int, totalDuration: Int) {
        val bar = miniPlayer.progressView as SeekBar
        // Max is set before progress because SeekBar clamps progress to max: with an old max of
        // 100000 and a new song at 150000 of 240000, the other order would pin the bar at 100000.
        bar.max = totalDuration
        bar.progress = progress
        miniPlayer.timeText.text = DateUtils.formatElapsedTime(progress / 1000L)
        miniPlayer.durationText.text = DateUtils.formatElapsedTime(totalDuration / 1000L)
        // Expects the play button to be a ViewGroup whose first child is the icon.
        val playIcon = (miniPlayer.playButtonView as ViewGroup).getChildAt(0) as ImageView
        playIcon.setImageResource(if (MusicPlayerRemote.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    /** Opens the player over the content, in the now-playing style the user chose. */
    fun expandPanel() {
        panelExpanded = true
        panel.visibility = View.VISIBLE
        // The stored int is an ordinal of NowPlayingScreen, 0 when unset. Blur and BlurCard share
        // one fragment, and any unlisted style falls back to Full.
        val player = when (NowPlayingScreen.values()[PreferenceUtil.sharedPreferences.getInt(NowPlayingScreenPreferenceDialog.KEY, 0)]) {
            NowPlayingScreen.Card -> CardPlaybackControlsFragment::class.java
            NowPlayingScreen.Blur, NowPlayingScreen.BlurCard -> BlurPlaybackControlsFragment::class.java
            NowPlayingScreen.Color -> ColorPlaybackControlsFragment::class.java
            NowPlayingScreen.Simple -> SimplePlaybackControlsFragment::class.java
            else -> FullPlaybackControlsFragment::class.java
        }
        // Replaces the fragment only when its class differs, so expanding again keeps the existing
        // player; commitNow makes it present before the refresh below.
        if (supportFragmentManager.findFragmentById(R.id.player_panel)?.javaClass != player) {
            supportFragmentManager.beginTransaction().replace(R.id.player_panel, player, null).commitNow()
        }
        // panelExpanded is already true, so this hides the mini player.
        onPlayingMetaChanged()
    }

    fun collapsePanel() {
        panelExpanded = false
        panel.visibility = View.GONE
        // Shows the mini player again if a song is current.
        onPlayingMetaChanged()
    }

    /**
     * An open panel takes the back press; the screen's own back runs only while it is collapsed.
     */
    override fun onBackPressed() {
        if (panelExpanded) collapsePanel() else super.onBackPressed()
    }
}
