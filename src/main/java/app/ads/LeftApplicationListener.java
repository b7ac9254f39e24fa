/*
 * Reports that the user left the app from an advertisement by calling the listener's c with
 * "open", "adLeftApplication" and the advertisement's a field.
 */
package app.ads;

import com.vungle.warren.model.l_2;

public final class LeftApplicationListener implements com.vungle.warren.utility.a_2.e {

    public final rd.b_2.a_2 listener;
    public final l_2 advertisement;

    public LeftApplicationListener(rd.b_2.a_2 listener, l_2 advertisement) {
        this.listener = listener;
        this.advertisement = advertisement;
    }

    @Override
    public final void a() {
        if (listener != null) {
            // A null advertisement still reports, with a null id.
            String id = this.advertisement == null ? null : this.advertisement.a;
            listener.c("open", "adLeftApplication", id);
        }
    }
}
