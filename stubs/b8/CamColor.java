// Stand-in for androidx.core's CamColor (core 1.8+, past the version this build can use). It
// models colour appearance with CIE L*C*h instead of CAM16: J is the lightness L*, chroma C*,
// hue h in degrees, and J*, a*, b* are the Lab coordinates.
package b8;

/**
 * fromArgb linearises each sRGB channel, maps it to XYZ relative to the default white point and
 * then to Lab, storing lightness, chroma and hue; toArgb reverses this under the given conditions'
 * white point, clamping each channel into 0–255, with full alpha.
 */
public final class CamColor {
    public final float j;
    public final float chroma;
    public final float hue;
    public final float jstar;
    public final float astar;
    public final float bstar;

    private CamColor(float j, float chroma, float hue) {
        this.j = j;
        this.chroma = chroma;
        this.hue = hue;
        double radians = Math.toRadians(hue);
        this.jstar = j;
        this.astar = (float) (chroma * Math.cos(radians));
        this.bstar = (float) (chroma * Math.sin(radians));
    }

    public static CamColor fromJch(float j, float chroma, float hue) {
        return new CamColor(j, chroma, hue);
    }

    public static CamColor fromArgb(int argb) {
        float[] white = ViewConditions.DEFAULT.whitePoint;
        double r = linear((argb >> 16) & 255), g = linear((argb >> 8) & 255), b = linear(argb & 255);
        double fx = labF((41.24 * r + 35.76 * g + 18.05 * b) / white[0]);
        double fy = labF((21.26 * r + 71.52 * g + 7.22 * b) / white[1]);
        double fz = labF((1.93 * r + 11.92 * g + 95.05 * b) / white[2]);
        double a = 500 * (fx - fy), bb = 200 * (fy - fz);
        double hue = (Math.toDegrees(Math.atan2(bb, a)) + 360) % 360;
        return new CamColor((float) (116 * fy - 16), (float) Math.hypot(a, bb), (float) hue);
    }

    public int toArgb(ViewConditions conditions) {
        double fy = (jstar + 16) / 116.0;
        double x = labFInverse(fy + astar / 500.0) * conditions.whitePoint[0] / 100;
        double y = labFInverse(fy) * conditions.whitePoint[1] / 100;
        double z = labFInverse(fy - bstar / 200.0) * conditions.whitePoint[2] / 100;
        int r = encode(3.2406 * x - 1.5372 * y - 0.4986 * z);
        int g = encode(-0.9689 * x + 1.8758 * y + 0.0415 * z);
        int b = encode(0.0557 * x - 0.2040 * y + 1.0570 * z);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static int encode(double linear) {
        double c = linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
        return (int) Math.round(Math.max(0, Math.min(1, c)) * 255);
    }

    private static double labF(double t) {
        return t > 216.0 / 24389 ? Math.cbrt(t) : (24389.0 / 27 * t + 16) / 116;
    }

    private static double labFInverse(double f) {
        double cube = f * f * f;
        return cube > 216.0 / 24389 ? cube : (116 * f - 16) / (24389.0 / 27);
    }
}
