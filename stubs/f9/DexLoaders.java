// Stand-in for Play Core SplitCompat's dex loaders. Installing split APKs into the running
// Android class loader is the host's work, which is not rebuilt: nothing is loaded here.
package f9;

import java.io.File;
import java.util.HashSet;

public final class DexLoaders {
    private DexLoaders() {
    }

    /** Reports that the dex was not loaded. */
    public static boolean loadDex(ClassLoader classLoader, File dexFile, File optimizedDirectory, boolean verify,
                                  DexPathHelper pathHelper, String elementType, DexVerifier verifier) {
        return false;
    }

    /** No native library directories are added. */
    public static void installNativeLibraries(ClassLoader classLoader, HashSet<Object> libraryDirs) {
    }
}
