// Stand-in for Firebase's library version entry (shrunk name d_2): a library name and version.
package va;

public final class d_2 {
    public final String name;
    public final String version;

    public d_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
