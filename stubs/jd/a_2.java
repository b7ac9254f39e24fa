// Stand-in for the Vungle SDK's network call (an ad SDK, not rebuilt): a runs it and waits for the
// answer.
package jd;

import java.io.IOException;

public interface a_2<T> {
    e<T> a() throws IOException;
}
