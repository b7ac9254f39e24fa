/*
 * Passes PaletteColors for a loaded image to the subclass through applyPalette. On failure it
 * passes fixed dark gray colors at once. On success it wraps the bitmap in a BitmapDrawable and
 * starts a thread to compute the colors, which arrive later through a Handler.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import app.callbacks.CallbackAdapter
import colors.PaletteColors
import com.bumptech.glide.request.transition.Transition
import imagetarget.PaletteBitmap
import imagetarget.ViewTargetBase
import vit.musicplayer.mp3player.imusic.App

abstract class PaletteTarget(view: ImageView) : ViewTargetBase<PaletteBitmap>(view) {

    final override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        applyPalette(PaletteColors(App.instance).apply {
            // The 0xFF alpha byte makes each Long literal an opaque ARGB color that fits an Int
            // after toInt().
            backgroundColor = 0xFF101010.toInt()
            primaryTextColor = 0xFF959595.toInt()
            secondaryTextColor = 0xFF7B7B7B.toInt()
        })
    }

    final override fun onResourceReady(resource: PaletteBitmap, transition: Transition<in PaletteBitmap>?) {
        val bitmap = resource.bitmap
        super.onResourceReady(resource, transition)
        val helper = PaletteColors(App.instance)
        val callback = CallbackAdapter(this, 9)
        val bitmapDrawable = BitmapDrawable(App.instance.resources, bitmap)
        helper.drawable = bitmapDrawable
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        val handler = Handler()
        // The colors are worked out on a separate thread (PaletteTask kind 6: PaletteColors.process), then
        // posted through the handler to DispatchRunnable's palette branch, which calls
        // applyPalette on this target.
        val runnable = PaletteTask(6, helper, handler, callback)
        Thread(runnable).start()
    }

    abstract fun applyPalette(helper: PaletteColors)

}
