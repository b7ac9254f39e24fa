/*
 * Compares two objects by passing them to the stored Kotlin Function2 and turning its Number
 * result into an int. The sign of that int gives the order, as Comparator requires.
 */
package app.data;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/* Comparator that delegates to a two-argument function returning the comparison result. */
public final class SortComparator implements Comparator {
    public final int type;
    public final Function2 function;

    public SortComparator(Function2 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        int type = this.type;
        Function2 function = this.function;
        switch (type) {
            case 0:
                // If the function returns something that is not a Number, this throws
                // ClassCastException. A null result throws NullPointerException.
                return ((Number) function.invoke(first, second)).intValue();
            default:
                return ((Number) function.invoke(first, second)).intValue();
        }
    }
}
