/*
 * Blurs a bitmap for Glide. It first draws the source into a smaller pooled ARGB_8888 bitmap. It
 * then blurs that bitmap with the RenderScript blur intrinsic, and falls back to multi-threaded
 * StackBlur tasks on the CPU when RenderScript throws. The radius comes from a Builder and is
 * written into the disk cache key, so results with different radii are cached apart.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import blur.StackBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(builder: Builder) : BitmapTransformation() {
    private val context: Context = builder.context

    /**
     * Passed as a float to the RenderScript intrinsic, which accepts radii above 0 and up to 25.
     * StackBlur gets it truncated to an int.
     */
    private val radius: Float = builder.radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation(radius=$radius, sampling=0)".toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.getWidth()
        val height = toTransform.getHeight()
        var sampling = 1
        // maxSize grows with the aspect ratio through integer division. A 1000x400 bitmap gives
        // 1000/400 = 2, so maxSize is 200, while a square bitmap gives 100. A zero width or height
        // throws ArithmeticException here.
        val maxSize = (if (height < width) width / height else height / width) * 100
        // Example: 2000x800 gives maxSize 200. The loop doubles sampling once, because 800/2/1 =
        // 400 exceeds 200 but 800/2/2 = 200 does not, so the blur runs on a 1000x400 bitmap.
        if (height > maxSize || width > maxSize) {
            sampling = 1

            // Double the sampling until half of either side fits within maxSize
            while (height / 2 / sampling > maxSize
                    && width / 2 / sampling > maxSize) {
                sampling *= 2
            }
        }

        // outWidth and outHeight are not used, so the result keeps the source's shape at
        // 1/sampling of its size.
        val bitmap = pool.get(width / sampling, height / sampling, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling before drawing at the origin shrinks the whole source
        // into the smaller bitmap. FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.setFlags(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        var renderScript: RenderScript? = null
        try {

            // Any RSRuntimeException in this block falls through to the CPU blur below, once the
            // context and with it its allocations are destroyed.
            renderScript = RenderScript.create(context.getApplicationContext())
            val input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT)

            val output = Allocation.createTyped(renderScript, input.getType())
            val intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            intrinsicBlur.setRadius(radius)
            intrinsicBlur.setInput(input)
            intrinsicBlur.forEach(output)
            // The blurred output is copied back into the pooled bitmap, which becomes the result.
            output.copyTo(bitmap)

            // All four RenderScript objects are destroyed before returning, which releases their
            // native resources on the success path.
            output.destroy()
            intrinsicBlur.destroy()
            input.destroy()
            renderScript.destroy()

            return bitmap

        } catch (ignored: android.renderscript.RSRuntimeException) {
            renderScript?.destroy()
        }

        // RenderScript is unavailable, so blur on the CPU in parallel slices
        val cores = StackBlur.cores
        // Holds one packed ARGB int per pixel in row-major order, shared by every task below.
        val pixels = IntArray(bitmap.getWidth() * bitmap.getHeight())
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight())

        val horizontalTasks = ArrayList<StackBlur.BlurTask>(cores)
        val verticalTasks = ArrayList<StackBlur.BlurTask>(cores)

        // Creates one task per core, each given its index i and the core count. Tasks built with 1
        // go in the first list and those with 2 in the second.
        for (i in 0 until cores) {
            horizontalTasks.add(StackBlur.BlurTask(pixels, bitmap.getWidth(), bitmap.getHeight(),
                    radius.toInt(), cores, i, 1))
            verticalTasks.add(StackBlur.BlurTask(pixels, bitmap.getWidth(), bitmap.getHeight(),
                    radius.toInt(), cores, i, 2))
        }

        // An interrupted blur has no result: the interruption goes on to the caller, which cancels
        // the load.
        val blurred: Bitmap? = try {
            // invokeAll blocks until every task in the list has finished, so the second list
            // starts only after the first is done with the shared array.
            StackBlur.executor.invokeAll(horizontalTasks)
            StackBlur.executor.invokeAll(verticalTasks)
            // On this path the result is a new bitmap built from the array, not the pooled one.
            Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
        } catch (e: InterruptedException) {
            throw e
        }
        return blurred!!
    }

    /**
     * Holds the settings for a BlurTransformation; radius defaults to 5.
     */
    class Builder(val context: Context) {

        var radius = 5F

    }

}
