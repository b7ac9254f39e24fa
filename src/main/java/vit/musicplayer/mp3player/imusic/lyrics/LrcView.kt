/*
 * Draws the optional displayText as one white, anti-aliased line centred in the view; a null text
 * leaves the view blank.
 */
package vit.musicplayer.mp3player.imusic.lyrics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The lyrics view: shows [displayText] centred, for example a label when there are no lyrics.
 */
open class LrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField
    var displayText: String? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = displayText ?: return
        // Ascent is negative, so subtracting the mean of descent and ascent puts the glyphs'
        // vertical middle, not their baseline, on the view's centre.
        canvas.drawText(text, width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
