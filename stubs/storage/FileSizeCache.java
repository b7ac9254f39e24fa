// Stand-in for the Facebook SDK's instrument report files (the Facebook SDK is not rebuilt),
// under the name the app's copy of its code uses: writeTextFile writes a report into the app's
// report folder.
package storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import vit.musicplayer.mp3player.imusic.App;

public final class FileSizeCache {
    public static File getDirectory() {
        File directory = new File(App.instance.getCacheDir(), "instrument");
        directory.mkdirs();
        return directory;
    }

    public static void writeTextFile(String fileName, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(getDirectory(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
