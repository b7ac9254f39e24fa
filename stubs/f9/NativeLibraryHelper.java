// Stand-in for Play Core SplitCompat's internal split installer (not public API of any served
// library): loads a split's dex and native libraries into a class loader.
package f9;

import java.io.File;
import java.util.HashSet;

public interface NativeLibraryHelper {
    boolean loadDex(ClassLoader classLoader, File dexFile, File optimizedDirectory, boolean verify);

    void installNativeLibraries(ClassLoader classLoader, HashSet<Object> libraryDirs);
}
