package vit.musicplayer.mp3player.imusic.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/**
 * A text view whose lines are spaced in whole steps of a 4 dp grid, so its baselines sit on the
 * grid.
 */
class BaselineGridTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialTextView(context, attrs) {
    private val grid = 4 * resources.displayMetrics.density

    init {
        val height = paint.getFontMetricsInt(null)
        val steps = Math.ceil(height / grid.toDouble()).toFloat().coerceAtLeast(1f)
        setLineSpacing(steps * grid - height, 1f)
    }
}
