// Stand-in for the Facebook SDK's conversions-API gateway settings (shrunk name i_2): m tells
// whether the gateway is on, b the app id suffix of its settings path.
package l5;

public final class i_2 {
    public static boolean m;
    public static String appId = "";

    public static String b() {
        return appId;
    }
}
