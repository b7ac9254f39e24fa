// Stand-in for the Vungle SDK's network response (an ad SDK, not rebuilt): a is the raw HTTP
// answer.
package jd;

public class e<T> {
    public final okhttp3.Response a;

    public e(okhttp3.Response raw) {
        this.a = raw;
    }
}
