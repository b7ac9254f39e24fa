// Stand-in for Crashlytics' breadcrumb source (shrunk name d_2): a registers a handler, which is
// then told each breadcrumb.
package x9;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import y9.a_2;

public final class d_2 {
    public final List<a_2> handlers = new CopyOnWriteArrayList<>();

    public void a(a_2 handler) {
        handlers.add(handler);
    }

    public void send(String breadcrumb) {
        for (a_2 handler : handlers) handler.a(breadcrumb);
    }
}
