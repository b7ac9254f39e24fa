/*
 * Two final-field records nest in a holder class that cannot be instantiated. FontFamilyResult
 * carries an array of FontFileEntry, and each entry gives a font resource id, weight, italic flag,
 * TrueType collection index and variation settings string. The array is stored as passed, not
 * copied.
 */
package app.font.support;

/**
 * A font family read from resources: the font files it lists, each with its style.
 */
public final class FontResults {
    private FontResults() {
    }

    public static final class FontFamilyResult {
        public final FontFileEntry[] entries;

        public FontFamilyResult(FontFileEntry[] entries) {
            this.entries = entries;
        }
    }

    public static final class FontFileEntry {
        public final int resourceId;
        public final int weight;
        public final boolean italic;
        public final int ttcIndex;
        public final String variationSettings;

        public FontFileEntry(int resourceId, int weight, boolean italic, int ttcIndex, String variationSettings) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
            this.ttcIndex = ttcIndex;
            this.variationSettings = variationSettings;
        }
    }
}
