// Stand-in for AdColony's file helpers (shrunk name w4_2): read a whole text file, write one.
package a3;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class w4_2 {
    private w4_2() {
    }

    public static StringBuilder a(String path, boolean encrypted) throws IOException {
        return new StringBuilder(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    public static void d(String path, String content, boolean encrypted) throws IOException {
        Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
