/*
 * Orders two objects by calling the stored Kotlin Function2 on them and narrowing its Number
 * result to an int, whose sign gives the order.
 */
package app.data;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/* Comparator that delegates to a two-argument function returning the comparison result. */
public final class ValueComparator implements Comparator {
    public final int type;
    public final Function2 function;

    public ValueComparator(Function2 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        int type = this.type;
        Function2 function = this.function;
        switch (type) {
            case 0:
                // intValue truncates, so a Double result of 0.5 becomes 0 and the pair counts as
                // equal. A non-Number result throws ClassCastException.
                return ((Number) function.invoke(first, second)).intValue();
            case 1:
                return ((Number) function.invoke(first, second)).intValue();
            default:
                return ((Number) function.invoke(first, second)).intValue();
        }
    }
}
