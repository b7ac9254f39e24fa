// Stand-in for Play Core SplitCompat's internal element factory: it makes no dex elements.
package q4;

import f9.DexPathHelper;

import java.util.ArrayList;

public final class ElementFactory implements DexPathHelper {
    @Override
    public Object[] makePathElements(Object dexPathList, ArrayList<Object> files, ArrayList<Object> suppressedExceptions) {
        return new Object[0];
    }
}
