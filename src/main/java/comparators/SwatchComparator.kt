package comparators

import androidx.palette.graphics.Palette

/**
 * Orders palette swatches by how many pixels they stand for.
 */
class SwatchComparator : Comparator<Palette.Swatch> {
    override fun compare(first: Palette.Swatch, second: Palette.Swatch): Int =
        first.population.compareTo(second.population)

    companion object {
        var instance: SwatchComparator? = null
    }
}
