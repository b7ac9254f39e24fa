package vit.musicplayer.mp3player.imusic.preferences

import androidx.fragment.app.DialogFragment

/**
 * The dialog of LibraryPreference.
 */
class LibraryPreferenceDialog : DialogFragment()
