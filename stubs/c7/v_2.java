// Stand-in for Google datatransport's TransportRuntime (shrunk name v_2): a() is the one runtime,
// d its uploader, which records each context it is asked to upload.
package c7;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class v_2 {
    private static final v_2 instance = new v_2();
    public final Uploader d = new Uploader();

    public static v_2 a() {
        return instance;
    }

    public static final class Uploader {
        public final List<j_2> uploaded = new CopyOnWriteArrayList<>();

        /** Uploads the context's pending events; the attempt number is 1 for the first. */
        public void a(j_2 context, int attempt) {
            uploaded.add(context);
        }
    }
}
