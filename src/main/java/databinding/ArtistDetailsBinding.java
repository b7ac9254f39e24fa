/*
 * A plain holder that keeps the biography text view under its content group. It looks up no views
 * itself; callers pass them in already found.
 */
package databinding;

import android.widget.TextView;

/**
 * The artist details screen: biographyContent holds the artist's biography text.
 */
public final class ArtistDetailsBinding {
    public final BiographyContent biographyContent;

    public ArtistDetailsBinding(BiographyContent biographyContent) {
        this.biographyContent = biographyContent;
    }

    public static final class BiographyContent {
        public final TextView biographyText;

        public BiographyContent(TextView biographyText) {
            this.biographyText = biographyText;
        }
    }
}
