package util

/**
 * Side bits of the inset code: 1 left, 2 top, 4 right, 8 bottom.
 */
object Helpers {
    @JvmStatic
    fun packFlags(
        left: Boolean, top: Boolean, right: Boolean, bottom: Boolean,
        horizontal: Boolean, vertical: Boolean
    ): Int {
        var flags = 0
        if (left || horizontal) flags = flags or 1
        if (top || vertical) flags = flags or 2
        if (right || horizontal) flags = flags or 4
        if (bottom || vertical) flags = flags or 8
        return flags
    }
}
