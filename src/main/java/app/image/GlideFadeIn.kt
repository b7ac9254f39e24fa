package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import imagetransition.FadeImageTransition
import imagetransition.ImageTransition
import imagetransition.NoImageTransition
import loadtarget.LoadTarget
import request.LoadListener

object GlideFadeIn {
    @JvmStatic
    fun withCrossFade(requestBuilder: ImageRequestBuilder<Drawable>):
            ImageRequestBuilder<Drawable> = requestBuilder.listener(object : LoadListener<Drawable> {
        override fun onReady(resource: Drawable?, target: LoadTarget<Drawable>?, dataSource: DataSource?,
                                     isFirstResource: Boolean): Boolean {
            // The first resource gets no animation from this listener.
            if (isFirstResource) {
                return false
            }
            val transition: ImageTransition
            // Memory-cache hits appear at once. Other sources fade in over 300 ms.
            if (dataSource == DataSource.MEMORY_CACHE) {
                transition = NoImageTransition.instance
            } else {
                transition = FadeImageTransition(300, true)
            }
            // The target must implement ImageTransition.Adapter, or this cast throws
            // ClassCastException.
            return transition.animate(resource, target as ImageTransition.Adapter)
        }

        override fun onFailed(e: GlideException?) {}
    })
}
