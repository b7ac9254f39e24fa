/*
 * Turns a loaded PaletteBitmap into a single color and passes it to the subclass through
 * applyColor. On failure the theme's colorControlNormal is used. On success the theme's
 * colorPrimary is the default, replaced by the first swatch found in a fixed order of palette
 * targets, or else by the maximum swatch under SwatchComparator. Both callbacks are final, so
 * subclasses only supply applyColor.
 */
package app.image

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.palette.graphics.Target
import com.bumptech.glide.request.transition.Transition
import comparators.SwatchComparator
import imagetarget.PaletteBitmap
import imagetarget.ViewTargetBase
import java.util.Collections

abstract class ColorTarget(view: ImageView) : ViewTargetBase<PaletteBitmap>(view) {

    final override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // If reading the attribute throws, black stays. An undefined attribute yields the getColor
        // default of 0, which is transparent.
        val typedArray = view.context.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorControlNormal))
        var defaultFooterColor = Color.BLACK
        try {
            defaultFooterColor = typedArray.getColor(0, 0)
        } catch (ignored: Exception) {
        } finally {
            // Recycling in finally returns the TypedArray even when getColor throws.
            typedArray.recycle()
        }
        applyColor(defaultFooterColor)
    }

    final override fun onResourceReady(resource: PaletteBitmap, transition: Transition<in PaletteBitmap>?) {
        super.onResourceReady(resource, transition)
        val typedArray = view.context.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        var defaultFooterColor = Color.BLACK
        try {
            defaultFooterColor = typedArray.getColor(0, 0)
        } catch (ignored: Exception) {
        } finally {
            typedArray.recycle()
        }

        val palette = resource.palette
        // A null palette keeps the colorPrimary default.
        if (palette != null) {
            // Order of preference: vibrant, muted, dark vibrant, dark muted, light vibrant, light
            // muted, then any swatch.
            if (palette.vibrantSwatch != null) {
                defaultFooterColor = palette.vibrantSwatch!!.rgb
            } else if (palette.mutedSwatch != null) {
                defaultFooterColor = palette.mutedSwatch!!.rgb
            } else if (palette.getSwatchForTarget(Target.DARK_VIBRANT) != null) {
                defaultFooterColor = palette.getSwatchForTarget(Target.DARK_VIBRANT)!!.rgb
            } else if (palette.getSwatchForTarget(Target.DARK_MUTED) != null) {
                defaultFooterColor = palette.getSwatchForTarget(Target.DARK_MUTED)!!.rgb
            } else if (palette.getSwatchForTarget(Target.LIGHT_VIBRANT) != null) {
                defaultFooterColor = palette.getSwatchForTarget(Target.LIGHT_VIBRANT)!!.rgb
            } else if (palette.getSwatchForTarget(Target.LIGHT_MUTED) != null) {
                defaultFooterColor = palette.getSwatchForTarget(Target.LIGHT_MUTED)!!.rgb
            } else if (!palette.swatches.isEmpty()) {
                val swatches = palette.swatches
                // The comparator is created once and shared
                if (SwatchComparator.instance == null) {
                    SwatchComparator.instance = SwatchComparator()
                }
                // The list is known to be non-empty here, so Collections.max cannot throw
                // NoSuchElementException.
                defaultFooterColor = Collections.max(swatches, SwatchComparator.instance).rgb
            }
        }
        applyColor(defaultFooterColor)
    }

    /**
     * Called once from each of the two callbacks above with the chosen color.
     */
    abstract fun applyColor(color: Int)

}
