// Stand-in for Firebase components' lazy set (shrunk name o): providers wait in a until the
// values set b exists.
package t9;

import java.util.HashSet;
import java.util.Set;

import pa.b_2;

public final class o {
    public final Set<b_2> a = new HashSet<>();
    public Set<Object> b;
}
