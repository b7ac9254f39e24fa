/*
 * Holds a fixed ad SDK name and version as constants.
 */
package ads;

public final class AdColonyInfo {
    public final String appName = "AdColony";
    public final String appVersion = "4.8.0";

    public AdColonyInfo(){}
}
