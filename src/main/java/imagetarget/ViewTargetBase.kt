package imagetarget

import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Shows a loaded PaletteBitmap's bitmap in its image view.
 */
abstract class ViewTargetBase<T : PaletteBitmap>(view: ImageView) : ImageViewTarget<T>(view) {
    override fun setResource(resource: T?) {
        view.setImageBitmap(resource?.bitmap)
    }
}
