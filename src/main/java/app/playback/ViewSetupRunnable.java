package app.playback;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Runnable whose action depends on type.
 */
public final class ViewSetupRunnable implements Runnable {
    public final int type;
    public final View view;

    public ViewSetupRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        // Any nonzero type only makes the view clickable again.
        if (type != 0) {
            // Used by HomeFragment
            this.view.setClickable(true);
        } else {
            // Second half of the bounce animation: back to full size and opacity
            // 200 ms with acceleration, ending at full scale and opacity.
            this.view.animate().setDuration(200L).setInterpolator(new AccelerateInterpolator())
                    .scaleX(1.0F).scaleY(1.0F).alpha(1.0F).start();
        }
    }
}
