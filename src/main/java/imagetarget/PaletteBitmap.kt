package imagetarget

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/**
 * A loaded bitmap with the colour palette worked out from it.
 */
class PaletteBitmap(val bitmap: Bitmap, val palette: Palette?)
