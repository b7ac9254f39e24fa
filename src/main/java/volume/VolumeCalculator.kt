package volume

/**
 * Turns a stream volume and its maximum into a share from 0 to 1. Negative or missing maxima
 * give 0.
 */
class VolumeCalculator(private val minimum: Int) {
    fun calculate(current: Int, max: Int): Float {
        if (max <= 0 || current <= minimum) return 0f
        val share = current.toFloat() / max
        return if (share > 1f) 1f else share
    }
}
