package blur

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A stack blur on the CPU, split over the processor's cores: each core blurs its slice of the
 * rows (round 1), then its slice of the columns (round 2).
 */
object StackBlur {
    val cores = Runtime.getRuntime().availableProcessors()

    val executor: ExecutorService = Executors.newFixedThreadPool(cores)

    /**
     * Blurs one slice of the shared ARGB pixels in place, each channel weighted by a triangle of
     * the given radius (edges repeat).
     */
    class BlurTask(
        private val pixels: IntArray,
        private val width: Int,
        private val height: Int,
        private val radius: Int,
        private val totalCores: Int,
        private val coreIndex: Int,
        private val round: Int,
    ) : Callable<Void?> {
        override fun call(): Void? {
            val horizontal = round == 1
            val lines = if (horizontal) height else width
            val length = if (horizontal) width else height
            val line = IntArray(length)
            for (lineIndex in lines * coreIndex / totalCores until lines * (coreIndex + 1) / totalCores) {
                val index = { i: Int -> if (horizontal) lineIndex * width + i else i * width + lineIndex }
                for (i in 0 until length) line[i] = pixels[index(i)]
                for (i in 0 until length) {
                    val sums = LongArray(4)
                    var weights = 0L
                    for (k in -radius..radius) {
                        val weight = (radius + 1 - Math.abs(k)).toLong()
                        val pixel = line[(i + k).coerceIn(0, length - 1)]
                        for (c in 0 until 4) sums[c] += weight * ((pixel ushr (c * 8)) and 0xFF)
                        weights += weight
                    }
                    var blurred = 0
                    for (c in 0 until 4) blurred = blurred or ((sums[c] / weights).toInt() shl (c * 8))
                    pixels[index(i)] = blurred
                }
            }
            return null
        }
    }
}
