/*
 * Builds Typefaces with the android.graphics.fonts Font and FontFamily builders, which this
 * class's own exception messages tie to API 29 or later. The family and URI methods turn each
 * entry into a Font, skip any entry that throws IOException and wrap the rest in one FontFamily.
 * findClosestFont then picks the member nearest the requested bold and italic flags, and that
 * member's style becomes the Typeface's style. Any other exception gives null instead of
 * propagating, while createFromStream and findBestMetadata always throw.
 */
package app.font.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.font.metadata.FontMetadata;
import app.font.support.FontResults.FontFamilyResult;
import app.font.support.FontResults.FontFileEntry;

import java.io.IOException;
import java.io.InputStream;

public final class ApiFontProvider extends FontProvider {

    public ApiFontProvider() {
    }

    /**
     * Integer distance: the weight gap in whole hundreds plus 2 for a slant mismatch. Requesting
     * 700 upright against a 400 italic font scores 3 + 2 = 5; a 650 upright font scores 0, because
     * 50 / 100 truncates to 0.
     */
    public static int styleDistance(@NonNull FontStyle src, @NonNull FontStyle dst) {
        return (Math.abs(src.getWeight() - dst.getWeight()) / 100)
                + (src.getSlant() == dst.getSlant() ? 0 : 2);
    }

    @NonNull
    public static Font findClosestFont(@NonNull FontFamily family, int bakedStyle) {
        // Bold maps to weight 700 and everything else to 400; italic maps to the italic slant,
        // everything else to upright.
        final FontStyle requested = new FontStyle(
                (bakedStyle & Typeface.BOLD) != 0
                        ? FontStyle.FONT_WEIGHT_BOLD
                        : FontStyle.FONT_WEIGHT_NORMAL,
                (bakedStyle & Typeface.ITALIC) != 0
                        ? FontStyle.FONT_SLANT_ITALIC
                        : FontStyle.FONT_SLANT_UPRIGHT);
        // A FontFamily is built from at least one font, so index 0 is a valid start. The strict
        // less-than keeps the earliest font on ties.
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(requested, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            final Font f = family.getFont(i);
            final int score = styleDistance(requested, f.getStyle());
            if (score < bestScore) {
                bestFont = f;
                bestScore = score;
            }
        }
        return bestFont;
    }

    @Override
    @Nullable
    public Typeface createFromFontFamily(
            @NonNull Context context,
            @NonNull FontFamilyResult result,
            @NonNull Resources resources,
            int style) {
        try {
            FontFamily.Builder b = null;
            // Each entry's resource is read with its own weight, slant, collection index and
            // variation settings.
            for (final FontFileEntry e : result.entries) {
                try {
                    final Font font = new Font.Builder(resources, e.resourceId)
                            .setWeight(e.weight)
                            .setSlant(e.italic
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(e.ttcIndex)
                            .setFontVariationSettings(e.variationSettings)
                            .build();
                    if (b == null) {
                        b = new FontFamily.Builder(font);
                    } else {
                        b.addFont(font);
                    }
                } catch (@NonNull IOException ignored) {
                }
            }
            // No entry produced a font, so there is nothing to build from.
            if (b == null) return null;
            final FontFamily family = b.build();
            // The Typeface takes the style of the closest real font, not the raw requested style.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findClosestFont(family, style).getStyle())
                    .build();
        } catch (@NonNull Exception ignored) {
            return null;
        }
    }

    @Override
    @Nullable
    public Typeface createFromUris(
            @NonNull Context context,
            @NonNull FontMetadata[] candidates,
            int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder b = null;
            for (final FontMetadata m : candidates) {
                // Each URI is opened read-only. Try-with-resources closes the descriptor at the
                // end of each pass, and a null descriptor is skipped.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(m.uri, "r", null)) {
                    if (pfd != null) {
                        // Unlike the family path, no variation settings are applied to URI fonts.
                        final Font font = new Font.Builder(pfd)
                                .setWeight(m.weight)
                                .setSlant(m.italic
                                        ? FontStyle.FONT_SLANT_ITALIC
                                        : FontStyle.FONT_SLANT_UPRIGHT)
                                .setTtcIndex(m.ttcIndex)
                                .build();
                        if (b == null) {
                            b = new FontFamily.Builder(font);
                        } else {
                            b.addFont(font);
                        }
                    }
                } catch (@NonNull IOException ignored) {
                }
            }
            if (b == null) return null;
            final FontFamily fallback = b.build();
            return new Typeface.CustomFallbackBuilder(fallback)
                    .setStyle(findClosestFont(fallback, style).getStyle())
                    .build();
        } catch (@NonNull Exception ignored) {
            return null;
        }
    }

    @Override
    @Nullable
    public Typeface createFromStream(@NonNull Context context, @NonNull InputStream is) {
        // Always throws; this provider does not accept stream input.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    @Nullable
    public Typeface createFromResource(
            @NonNull Context context,
            @NonNull Resources resources,
            int resourceId,
            @NonNull String path,
            int style) {
        try {
            // path and style are not used; the Typeface style comes from the font as built.
            final Font font = new Font.Builder(resources, resourceId).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (@NonNull Exception ignored) {
            return null;
        }
    }

    @Override
    @Nullable
    public FontMetadata findBestMetadata(int style, @NonNull FontMetadata[] candidates) {
        // Always throws, unlike the FontProvider version, which calls selectBest.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
