/*
 * Maps an animation fraction onto evenly spaced samples, with values[0] at t=0 and the last value
 * at t=1, and blends the two samples around t.
 */
package app.animation;

import app.callbacks.ActivityHelper;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(@NonNull float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float t) {
        if (t >= 1f) {
            return 1f;
        } else if (t <= 0f) {
            return 0f;
        } else {
            // With five values (step 0.25) and t=0.6, index = min(2, 3) = 2 and fraction = (0.6 -
            // 0.5) / 0.25 = 0.4; the min keeps index + 1 inside the array.
            final int index = Math.min((int) ((values.length - 1) * t), values.length - 2);
            final float fraction = (t - index * step) / step;
            final float start = values[index];
            final float end = values[index + 1];
            return ActivityHelper.lerp(end, start, fraction, start);
        }
    }
}
