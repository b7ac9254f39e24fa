/*
 * Records, for each side of a view, a bit mask of the viewId bits that apply to it. addFlags ORs
 * bits into chosen sides, and without returns a copy with some bits cleared.
 */
package view.state

class InsetFlags {
    var leftFlags = 0
    var topFlags = 0
    var rightFlags = 0
    var bottomFlags = 0

    fun without(flags: Int): InsetFlags {
        // An instance with no bits on any side has nothing to clear and is returned as is, not
        // copied.
        if ((leftFlags or topFlags or rightFlags or bottomFlags) == 0) {
            return this
        }

        // Unmodified nothing, don't alloc anything
        if (flags == 0) {
            return this
        }

        val result = InsetFlags()
        // Example: leftFlags 3 without 1 gives 3 and ~1 = 2.
        val keptBits = flags.inv()
        result.leftFlags = leftFlags and keptBits
        result.topFlags = topFlags and keptBits
        result.rightFlags = rightFlags and keptBits
        result.bottomFlags = bottomFlags and keptBits

        return result
    }

    // Bits of which: 1 = left, 2 = top, 4 = right, 8 = bottom
    fun addFlags(viewId: Int, which: Int) {
        // Example: which = 5 with viewId 2 sets bit 2 in leftFlags and rightFlags only.
        if (which and 1 != 0) {
            leftFlags = leftFlags or viewId
        }
        if (which and 2 != 0) {
            topFlags = topFlags or viewId
        }
        if (which and 4 != 0) {
            rightFlags = rightFlags or viewId
        }
        if (which and 8 != 0) {
            bottomFlags = bottomFlags or viewId
        }
    }
}
