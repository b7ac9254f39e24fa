// Stand-in for Google datatransport's CCT backend (shrunk name b_2; its request and response
// types are private in the library): a encodes a request body, g is the read timeout; a_2 is one
// upload request, b_3 the answer to it.
package a7;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class b_2 {
    public final Encoder a;
    public final int g;

    public b_2(Encoder encoder, int readTimeoutMs) {
        this.a = encoder;
        this.g = readTimeoutMs;
    }

    public interface Encoder {
        void a(Object body, Writer writer) throws IOException, EncodingException;
    }

    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int status, URL redirect, long nextRequestWaitMs) {
            this.a = status;
            this.b = redirect;
            this.c = nextRequestWaitMs;
        }
    }
}
