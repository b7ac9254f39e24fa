// Stand-in for Play Core SplitCompat's internal path-element maker (not public API of any served
// library): builds a class loader's dex elements from files.
package f9;

import java.util.ArrayList;

public interface DexPathHelper {
    Object[] makePathElements(Object dexPathList, ArrayList<Object> files, ArrayList<Object> suppressedExceptions);
}
