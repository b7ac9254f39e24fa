package app.font.compat

import androidx.core.graphics.ColorUtils

/**
 * Mixes two colours.
 */
object ColorMixer {
    /**
     * [ratio] of [second] over [first]: 0 gives [first], 1 gives [second].
     */
    @JvmStatic
    fun blend(ratio: Float, first: Int, second: Int): Int = ColorUtils.blendARGB(first, second, ratio)
}
