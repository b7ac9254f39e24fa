// Stand-in for Play Core SplitCompat's internal dex-optimisation check (not public API of any
// served library).
package f9;

import java.io.File;

public interface DexVerifier {
    boolean isDexOptimized(Object dexPathList, File dexFile, File optimizedDirectory);
}
