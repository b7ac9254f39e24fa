// Stand-in for Play Core SplitCompat's internal dex verifier: a dex counts as optimised once its
// file exists.
package a0;

import f9.DexVerifier;

import java.io.File;

public final class ElementVerifier implements DexVerifier {
    @Override
    public boolean isDexOptimized(Object dexPathList, File dexFile, File optimizedDirectory) {
        return dexFile.exists();
    }
}
