package app.font.metadata;

import android.net.Uri;

/**
 * One font file that a font provider offers: where it is and which style it has.
 */
public final class FontMetadata {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;

    public FontMetadata(Uri uri, int ttcIndex, int weight, boolean italic) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
    }
}
