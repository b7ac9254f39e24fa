/*
 * Base font provider. It picks the candidate nearest a requested style, and it builds Typefaces by
 * copying a stream or resource into a temp file and loading that file. The family and URI methods
 * throw here and only work through a subclass such as ApiFontProvider.
 */
package app.font.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.TypefaceCompatUtil;

import app.font.metadata.FontMetadata;
import app.font.support.FontResults.FontFamilyResult;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontProvider {
    private final ConcurrentHashMap<Uri, Typeface> mFontCache = new ConcurrentHashMap<>();

    public FontProvider() {
    }

    /**
     * Select the best item for requested style.
     */
    public static <T> T selectBest(T[] candidates, int style, MetadataAccessor<T> accessor) {
        // Bold asks for weight 700, otherwise 400. For BOLD, a 400 upright candidate scores 600
        // and a 700 italic one scores 1, so the italic bold wins. Ties keep the first candidate,
        // and an empty array returns null.
        final int weight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        final boolean italic = (style & Typeface.ITALIC) != 0;
        // Weight difference counts double, a slant mismatch adds one.
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T item : candidates) {
            int penalty = Math.abs(accessor.getWeight(item) - weight) * 2
                    + (accessor.isItalic(item) == italic ? 0 : 1);
            if (best == null || bestScore > penalty) {
                best = item;
                bestScore = penalty;
            }
        }
        return best;
    }

    @Nullable
    public FontMetadata findBestMetadata(int style, @NonNull FontMetadata[] candidates) {
        return selectBest(candidates, style, new FontMetadataAccessor());
    }

    @Nullable
    public Typeface createFromFontFamily(
            @NonNull Context context,
            @NonNull FontFamilyResult result,
            @NonNull Resources resources,
            int style) {
        // throw null raises a NullPointerException; ApiFontProvider overrides this method and
        // createFromUris.
        throw null;
    }

    @Nullable
    public Typeface createFromUris(
            @NonNull Context context,
            @NonNull FontMetadata[] candidates,
            int style) {
        throw null;
    }

    @Nullable
    public Typeface createFromStream(@NonNull Context context, @NonNull InputStream is) {
        // A null temp file gives null at once; otherwise the stream is copied into the file and
        // loaded from it.
        final File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(file, is)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (@NonNull RuntimeException e) {
            return null;
        } finally {
            // Deletes the temp file on every path once it was obtained, success included.
            file.delete();
        }
    }

    @Nullable
    public Typeface createFromResource(
            @NonNull Context context,
            @NonNull Resources resources,
            int resourceId,
            @NonNull String path,
            int style) {
        final File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            // Same temp-file route as createFromStream, copying the resource instead; path and
            // style are not used.
            if (!TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (@NonNull RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Lets selectBest read weight and italic from any candidate type.
     */
    public interface MetadataAccessor<T> {
        int getWeight(@NonNull T item);
        boolean isItalic(@NonNull T item);
    }
}
