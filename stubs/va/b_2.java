// Stand-in for Firebase's user-agent publisher (shrunk name b_2): the user agent lists the
// library versions it was given and those registered globally.
package va;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class b_2 {
    private final Set<d_2> versions;
    private final c_2 registrar;

    public b_2(Set versions, c_2 registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    public String getUserAgent() {
        List<String> parts = new ArrayList<>();
        for (d_2 version : versions) parts.add(version.name + "/" + version.version);
        for (d_2 version : registrar.versions) parts.add(version.name + "/" + version.version);
        return String.join(" ", parts);
    }
}
