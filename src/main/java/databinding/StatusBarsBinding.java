/*
 * Keeps two StatusBarView references. right is reachable only through its public field.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import vit.musicplayer.mp3player.imusic.views.StatusBarView;

/**
 * Pair of status bar views. getRoot returns left.
 */
public final class StatusBarsBinding implements ViewBinding {
    public final StatusBarView left;
    public final StatusBarView right;

    /**
     * left and right share a type, so swapping the arguments still compiles but changes which view
     * getRoot returns.
     */
    public StatusBarsBinding(final StatusBarView left, final StatusBarView right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public View getRoot() {
        return this.left;
    }
}
