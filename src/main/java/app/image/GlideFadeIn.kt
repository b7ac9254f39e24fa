/*
 * Adds a listener to a Drawable request that controls how a later image appears. An image served
 * from the memory cache is shown with no animation, and any other source gets a cross-fade.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition

object GlideFadeIn {
    @JvmStatic
    fun withCrossFade(requestBuilder: ImageRequestBuilder<Drawable>):
            ImageRequestBuilder<Drawable> = requestBuilder.listener(object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                                     isFirstResource: Boolean): Boolean {
            // For the first resource, returning false leaves Glide to set it on the target in the
            // usual way.
            if (isFirstResource) {
                return false
            }
            val transition: Transition<Drawable>
            if (dataSource == DataSource.MEMORY_CACHE) {
                transition = NoTransition.get()
            } else {
                // 300 ms fade; true enables cross-fading from the previous drawable.
                transition = DrawableCrossFadeTransition(300, true)
            }
            // The target must implement Transition.ViewAdapter, or this cast throws
            // ClassCastException.
            return transition.transition(resource, target as Transition.ViewAdapter)
        }

        // Returning false on failure lets Glide handle the error on the target as usual.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false
    })
}
