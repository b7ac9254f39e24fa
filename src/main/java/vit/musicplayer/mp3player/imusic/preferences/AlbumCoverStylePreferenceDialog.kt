package vit.musicplayer.mp3player.imusic.preferences

import androidx.fragment.app.DialogFragment

/**
 * The dialog of AlbumCoverStylePreference.
 */
class AlbumCoverStylePreferenceDialog : DialogFragment() {
    /** The index in AlbumCoverStyle.values() of the style picked. */
    @JvmField
    var selectedPosition = 0
}
