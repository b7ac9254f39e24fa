package androidx.appcompat.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import vit.musicplayer.mp3player.imusic.R;

/**
 * The app's helper, under the name the shrinker gave it: the background of the launcher shortcuts
 * when they are not coloured with the accent.
 */
public final class s_2 {
    private s_2() {
    }

    public static int b(Context context) {
        return ContextCompat.getColor(context, R.color.app_shortcut_background);
    }
}
