// Stand-in for the OMID SDK's debug flag (no registry here serves OMID).
package oc;

public final class OmidConfig {
    public static boolean debugEnabled;

    private OmidConfig() {
    }
}
