package vit.musicplayer.mp3player.imusic.fragments.base

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import androidx.fragment.app.Fragment
import app.playback.ProgressHandler
import app.playback.SkipClickListener
import app.playback.SliderSeekListener
import app.playback.SliderTouchListener
import app.ui.ActionClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import queue.PlayingQueueAdapter
import vit.musicplayer.mp3player.imusic.activities.DriveModeActivity
import vit.musicplayer.mp3player.imusic.activities.tageditor.AbsTagEditorActivity
import vit.musicplayer.mp3player.imusic.activities.tageditor.SongTagEditorActivity
import databinding.FragmentPlayerControlsBinding
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.dialogs.SleepTimerDialog
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Base of the now-playing control panels: it shows the current song with its controls, and
 * follows the song's progress, except while the user drags the seek control.
 */
abstract class AbsPlayerControlsFragment : Fragment(), ProgressHandler.ProgressCallback {
    var isSeeking = false

    val progressViewUpdateHelper = ProgressHandler(this)

    var progressAnimator: ObjectAnimator? = null

    /** The colours of the shuffle and repeat buttons for a mode that is on and off. */
    var primaryControlColor = 0
    var secondaryControlColor = 0

    /** The panel's views while it has them. */
    var binding: FragmentPlayerControlsBinding? = null

    /** The click action (an ActionClickListener code) of the screen's own button; -1 for none. */
    open val screenAction = -1

    /** The word on the screen's own button. */
    open val screenActionLabel = 0

    private val metaListener: () -> Unit = { updateSong() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPlayerControlsBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        if (screenAction >= 0) {
            binding.playerAction.setText(screenActionLabel)
            binding.playerAction.setOnClickListener(ActionClickListener(this, screenAction))
            binding.queue.layoutManager = LinearLayoutManager(requireContext())
            binding.queue.adapter = PlayingQueueAdapter()
        } else {
            binding.playerAction.visibility = View.GONE
            binding.queue.visibility = View.GONE
        }
        val controls = binding.controls
        controls.playPauseButton.setOnClickListener(ActionClickListener(this, 12))
        controls.nextButton.setOnClickListener(SkipClickListener(0))
        controls.previousButton.setOnClickListener { MusicPlayerRemote.playPreviousSong() }
        controls.shuffleButton.setOnClickListener { MusicPlayerRemote.toggleShuffleMode() }
        controls.repeatButton.setOnClickListener { MusicPlayerRemote.cycleRepeatMode() }
        primaryControlColor = MaterialColors.getColor(view, androidx.appcompat.R.attr.colorControlActivated)
        secondaryControlColor = dimmed(primaryControlColor)
        binding.progressSlider.addOnChangeListener(SliderSeekListener(this))
        binding.progressSlider.addOnSliderTouchListener(SliderTouchListener(this))
    }

    override fun onStart() {
        super.onStart()
        MusicPlayerRemote.metaListeners += metaListener
        updateSong()
        progressViewUpdateHelper.scheduleRefresh()
    }

    override fun onStop() {
        MusicPlayerRemote.metaListeners -= metaListener
        progressViewUpdateHelper.removeMessages(1)
        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The player menu's items: the lyrics switch (turned on, it opens the playing song's lyrics), the
     * sleep timer, drive mode and the current song's tag editor.
     */
    fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_toggle_lyrics -> {
                PreferenceUtil.isLyricsShown = !item.isChecked
                if (PreferenceUtil.isLyricsShown) PlayerNavigation.goToLyrics(requireActivity())
            }
            R.id.action_sleep_timer -> SleepTimerDialog().show(parentFragmentManager, "SLEEP_TIMER")
            R.id.action_go_to_drive_mode -> startActivity(Intent(requireContext(), DriveModeActivity::class.java))
            R.id.action_tag_editor -> MusicPlayerRemote.currentSong?.let { song ->
                startActivity(Intent(requireContext(), SongTagEditorActivity::class.java).putExtra(AbsTagEditorActivity.EXTRA_ID, song.id))
            }
            else -> return false
        }
        return true
    }

    /** Shows the current song's title and artist, the queue and the modes. */
    open fun updateSong() {
        val song = MusicPlayerRemote.currentSong
        binding?.title?.text = song?.title
        binding?.text?.text = song?.artistName
        binding?.queue?.adapter?.notifyDataSetChanged()
        updateRepeatState()
        updateShuffleState()
    }

    fun updateRepeatState() {
        binding?.let { showRepeatMode(it.controls.repeatButton, primaryControlColor, secondaryControlColor) }
    }

    fun updateShuffleState() {
        binding?.let { showShuffleMode(it.controls.shuffleButton, primaryControlColor, secondaryControlColor) }
    }

    /** Shows [progress] of [total] milliseconds in the panel's progress views. */
    open fun updateProgressViews(progress: Int, total: Int) {
        val slider = binding?.progressSlider ?: return
        slider.value = 0f
        slider.valueTo = total.coerceAtLeast(1).toFloat()
        slider.value = progress.coerceIn(0, total.coerceAtLeast(1)).toFloat()
    }

    /** The seek bar's drag preview. */
    fun updateSeekProgress(progress: Int, total: Int) = updateProgressViews(progress, total)

    override fun onProgressChanged(progress: Int, totalDuration: Int) {
        if (!isSeeking) updateProgressViews(progress, totalDuration)
    }

    companion object {
        /** [color] dimmed, for a mode's button that is off. */
        @JvmStatic
        fun dimmed(color: Int) = ColorUtils.setAlphaComponent(color, 0x61)

        /** Shows the shuffle mode on [button]: [onColor] when on, else [offColor]. */
        @JvmStatic
        fun showShuffleMode(button: ImageView, onColor: Int, offColor: Int) {
            val on = MusicPlayerRemote.shuffleMode == MusicPlayerRemote.SHUFFLE_MODE_SHUFFLE
            button.imageTintList = ColorStateList.valueOf(if (on) onColor else offColor)
        }

        /** Shows the repeat mode on [button]: [offColor] when off, else [onColor], repeat one with its own icon. */
        @JvmStatic
        fun showRepeatMode(button: ImageView, onColor: Int, offColor: Int) {
            val mode = MusicPlayerRemote.repeatMode
            button.imageTintList = ColorStateList.valueOf(if (mode == MusicPlayerRemote.REPEAT_MODE_NONE) offColor else onColor)
            button.setImageResource(if (mode == MusicPlayerRemote.REPEAT_MODE_THIS) android.R.drawable.ic_popup_sync else android.R.drawable.ic_menu_rotate)
        }

        /** The press animation of a control: it shrinks a little and springs back. */
        @JvmStatic
        fun animateClick(view: View) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }.start()
        }
    }
}
