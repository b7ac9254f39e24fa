package app.callbacks;

/**
 * Small numeric helpers of the app's animations.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Throws IllegalArgumentException when the argument is missing.
     */
    public static void checkArgument(Object argument) {
        if (argument == null) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * (a - b) * fraction + offset: with a the end, b and offset the start, the value between them.
     */
    public static float lerp(float a, float b, float fraction, float offset) {
        return (a - b) * fraction + offset;
    }
}
