// Stand-in for Google datatransport's TransportContext (shrunk name j_2; the runtime keeps its
// transport types package-private): a backend name and a priority.
package c7;

import com.google.android.datatransport.Priority;

public final class j_2 {
    public final String backendName;
    public final Priority priority;

    public j_2(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    /** The same context at another priority. */
    public j_2 e(Priority priority) {
        return new j_2(backendName, priority);
    }
}
