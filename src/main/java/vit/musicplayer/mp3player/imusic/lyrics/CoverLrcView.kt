package vit.musicplayer.mp3player.imusic.lyrics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import java.io.File

/**
 * The lyrics view with the song's cover drawn behind the text.
 */
class CoverLrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LrcView(context, attrs) {
    var cover: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        cover?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        super.onDraw(canvas)
    }

    companion object {
        /** Shows the image file as the view's cover; a file that can't be read clears it. */
        @JvmStatic
        fun loadCover(view: CoverLrcView, file: File) {
            view.cover = BitmapFactory.decodeFile(file.path)
            view.invalidate()
        }
    }
}
