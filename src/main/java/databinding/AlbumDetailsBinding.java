package databinding;

import android.widget.TextView;

/**
 * The album details screen: aboutContent holds the album's description text.
 */
public final class AlbumDetailsBinding {
    public final AboutContent aboutContent;

    public AlbumDetailsBinding(AboutContent aboutContent) {
        this.aboutContent = aboutContent;
    }

    public static final class AboutContent {
        public final TextView descriptionText;

        public AboutContent(TextView descriptionText) {
            this.descriptionText = descriptionText;
        }
    }
}
