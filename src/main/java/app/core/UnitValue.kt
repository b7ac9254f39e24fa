package app.core

/**
 * Singleton value whose string form is the one of Kotlin's Unit.
 */
class UnitValue {
    
    /**
     * Gives the same text that Kotlin's Unit prints.
     */
    override fun toString(): String {
        return "kotlin.Unit"
    }

    companion object {
        @JvmField
        val UNIT = UnitValue()
    }
}
