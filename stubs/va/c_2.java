// Stand-in for Firebase's global library version registrar (shrunk name c_2): b is the shared
// instance, created on first use.
package va;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class c_2 {
    public static volatile c_2 b;

    public final Set<d_2> versions = new CopyOnWriteArraySet<>();
}
