// Stand-in for a piece of the Facebook SDK's on-device models (the Facebook SDK is not
// rebuilt), under the name the app's copies of its code use: a model built from its named
// weights; keyMapping renames weights stored under older names (none here).
package model;

import java.util.HashMap;
import java.util.Map;

public final class RuleModel {
    public static final HashMap<String, String> keyMapping = new HashMap<>();

    public final Map<String, Tensor> weights;

    public RuleModel(HashMap<String, Tensor> weights) {
        this.weights = weights;
    }
}
