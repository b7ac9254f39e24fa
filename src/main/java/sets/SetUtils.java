package sets;

import java.util.LinkedHashSet;
import java.util.Set;

import app.billing.ack.AppHelpers;
import app.billing.ack.MiscUtils;
import app.di.scope.ScopeRegistry;

public final class SetUtils extends MiscUtils {
    // Returns a new set holding the given set's elements followed by the element.
    public static final LinkedHashSet plusElement(Set set, ScopeRegistry element) {
        // Sized from size + 1 to leave room for the added element.
        LinkedHashSet result = new LinkedHashSet<>(AppHelpers.growCapacity(set.size() + 1));
        result.addAll(set);
        // A duplicate element is not added again and keeps its original position.
        result.add(element);
        return result;
    }

}
