// Stand-in for the Facebook SDK's gateway settings callback (shrunk name a_2): keeps the last
// settings answer.
package n5;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class a_2 implements GraphRequest.Callback {
    public static volatile GraphResponse lastResponse;

    @Override
    public void onCompleted(GraphResponse response) {
        lastResponse = response;
    }
}
