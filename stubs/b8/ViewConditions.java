// Stand-in for androidx.core's colour viewing conditions (core 1.8+, past the version this build
// can use): the white point, D65 by default, that CamColor's colours are seen under.
package b8;

public final class ViewConditions {
    public static final ViewConditions DEFAULT = new ViewConditions(95.047f, 100f, 108.883f);

    public final float[] whitePoint;

    public ViewConditions(float x, float y, float z) {
        this.whitePoint = new float[]{x, y, z};
    }
}
