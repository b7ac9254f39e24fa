// Stand-in for the Vungle SDK's job interface (an ad SDK, not rebuilt), under the minified name
// the app's copies of its code use: a runs the job with its extras and its runner and answers 0
// (success), 1 (failure) or 2 (reschedule).
package app.job;

import android.os.Bundle;

public interface e {
    int a(Bundle extras, h_2 runner);
}
