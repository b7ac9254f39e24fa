/*
 * Builds the sleep timer dialog in code from a seek bar and a check box, and keeps the last
 * minutes, the finish-song choice and the alarm's due time in shared preferences. Setting a timer
 * stores those values, then schedules an elapsed-realtime wakeup alarm that starts the music
 * service with a quit action. Whether a timer is running is judged by whether that pending intent
 * already exists. A countdown built from the stored due time relabels the cancel button every
 * second while the dialog is showing, and onDismiss stops it.
 */
package vit.musicplayer.mp3player.imusic.dialogs

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import dialogs.DialogClickListener
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.service.MusicService
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Sets the sleep timer: after the chosen minutes the music stops, at once or at the end of the
 * song then playing. While a timer runs, its button cancels it and shows the time left.
 */
class SleepTimerDialog : DialogFragment() {
    lateinit var timerUpdater: CountDownTimer
    private lateinit var dialog: AlertDialog

    private val prefs get() = PreferenceUtil.sharedPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Defaults to 30 minutes until a timer has been set once.
        var minutes = prefs.getInt(LAST_MINUTES, 30)
        val finishSong = CheckBox(context).apply {
            setText(R.string.sleep_timer_finish_song)
            isChecked = prefs.getBoolean(FINISH_SONG, false)
        }
        val minutesBar = SeekBar(context).apply {
            // The bar runs from 0 to 120, but the listener reads 0 as 1, so the shortest timer is
            // one minute.
            max = 120
            progress = minutes
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    minutes = progress.coerceAtLeast(1)
                    // The dialog field is assigned before the user can move the bar; setting
                    // progress above happens before this listener is attached, so it does not fire
                    // here.
                    dialog.setTitle(getString(R.string.sleep_timer_minutes, minutes))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(minutesBar)
            addView(finishSong)
        }
        // Time left on the stored alarm: a due time already past, or the default 0, gives a
        // negative number, which is clamped to 0 for the countdown.
        val left = prefs.getLong(NEXT_ELAPSED, 0) - SystemClock.elapsedRealtime()
        timerUpdater = object : CountDownTimer(left.coerceAtLeast(0), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows minutes and seconds left; for example, 125000 ms gives 125000 / 60000 = 2
                // minutes and 125000 / 1000 % 60 = 5 seconds.
                dialog.getButton(Dialog.BUTTON_NEGATIVE)?.text =
                    getString(R.string.sleep_timer_cancel_left, millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)
            }

            override fun onFinish() {}
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.sleep_timer_minutes, minutes))
            .setView(content)
            .setPositiveButton(R.string.sleep_timer_set) { _, _ ->
                prefs.edit {
                    putInt(LAST_MINUTES, minutes)
                    putBoolean(FINISH_SONG, finishSong.isChecked)
                    // The due time must be stored before the alarm call below, which reads it back
                    // from the preferences; 30 minutes adds 1800000 ms to the current elapsed
                    // time.
                    putLong(NEXT_ELAPSED, SystemClock.elapsedRealtime() + minutes * 60_000L)
                }
                val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
                alarmManager?.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP, prefs.getLong(NEXT_ELAPSED, 0),
                    makeTimerPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT)!!
                )
                Toast.makeText(context, getString(R.string.sleep_timer_set_for, minutes), Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(R.string.sleep_timer_cancel, DialogClickListener(this, 2))
            .create()
        dialog.setOnShowListener {
            // FLAG_NO_CREATE returns null when no matching pending intent exists, which is taken
            // to mean no timer is set, so the cancel button is disabled; the lookup uses the
            // action for the current FINISH_SONG value.
            if (makeTimerPendingIntent(PendingIntent.FLAG_NO_CREATE) != null) timerUpdater.start()
            else dialog.getButton(Dialog.BUTTON_NEGATIVE).isEnabled = false
        }
        return dialog
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        // Stops the countdown so it no longer writes to the dialog's button after the dialog is
        // gone.
        timerUpdater.cancel()
        super.onDismiss(dialog)
    }

    /** The music service's stop for the timer, with PendingIntent [flag]; null when FLAG_NO_CREATE finds none. */
    fun makeTimerPendingIntent(flag: Int): PendingIntent? {
        // The pending-quit action is used when the song should finish first; otherwise the plain
        // quit action is used.
        val action = if (prefs.getBoolean(FINISH_SONG, false)) MusicService.ACTION_PENDING_QUIT else MusicService.ACTION_QUIT
        val intent = Intent(requireContext(), MusicService::class.java).setAction(action)
        // FLAG_IMMUTABLE is always added to whatever flag the caller passes; request code 0 is
        // shared by every call.
        return PendingIntent.getService(requireContext(), 0, intent, flag or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        private const val LAST_MINUTES = "last_sleep_timer_value"
        private const val FINISH_SONG = "sleep_timer_finish_song"
        private const val NEXT_ELAPSED = "next_sleep_timer_elapsed_real_time"
    }
}
