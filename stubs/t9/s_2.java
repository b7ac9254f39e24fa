// Stand-in for Firebase components' ComponentContainer (shrunk name s_2): h gives every registered
// instance of a type.
package t9;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class s_2 {
    private final Map<Class<?>, Set<Object>> instances = new ConcurrentHashMap<>();

    public void add(Class<?> type, Object instance) {
        instances.computeIfAbsent(type, t -> new HashSet<>()).add(instance);
    }

    public Set h(Class<?> type) {
        Set<Object> found = instances.get(type);
        return found == null ? new HashSet<>() : new HashSet<>(found);
    }
}
