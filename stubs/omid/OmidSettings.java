// Stand-in for the OMID SDK's debug flag under its other name (no registry here serves OMID).
package omid;

public final class OmidSettings {
    public static boolean debugMode;

    private OmidSettings() {
    }
}
