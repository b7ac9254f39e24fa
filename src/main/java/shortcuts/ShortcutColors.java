package shortcuts;

import android.content.Context;

import androidx.core.content.ContextCompat;

import vit.musicplayer.mp3player.imusic.R;

/**
 * The background of the launcher shortcuts when they are not coloured with the accent.
 */
public final class ShortcutColors {
    private ShortcutColors() {
    }

    public static int getBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.app_shortcut_background);
    }
}
