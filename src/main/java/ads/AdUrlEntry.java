/*
 * Immutable holder pairing a URL with a title and label, set once.
 */
package ads;

import java.net.URL;

public final class AdUrlEntry {
    public final String title;
    public final URL url;
    public final String label;

    public AdUrlEntry(String title, URL url, String label) {
        this.title = title;
        this.url = url;
        this.label = label;
    }
}
