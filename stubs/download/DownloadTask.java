// Stand-in for a piece of the Facebook SDK's on-device models (the Facebook SDK is not
// rebuilt), under the name the app's copies of its code use: downloads a file from its address
// on a background thread, then hands it to the callback (on success only).
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DownloadTask {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final String url;
    private final File file;
    private final Callback callback;

    public DownloadTask(String url, File file, Callback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public void execute(String... args) {
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                return;
            }
            callback.onFileReady(file);
        });
    }

    public interface Callback {
        void onFileReady(File file);
    }
}
