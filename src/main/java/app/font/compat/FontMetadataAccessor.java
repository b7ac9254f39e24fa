/*
 * Lets FontProvider.selectBest read the weight and italic flag straight from FontMetadata fields.
 */
package app.font.compat;

import androidx.annotation.NonNull;

import app.font.metadata.FontMetadata;

public final class FontMetadataAccessor implements FontProvider.MetadataAccessor<FontMetadata> {
    @Override
    public int getWeight(@NonNull FontMetadata item) {
        return item.weight;
    }

    @Override
    public boolean isItalic(@NonNull FontMetadata item) {
        return item.italic;
    }
}
