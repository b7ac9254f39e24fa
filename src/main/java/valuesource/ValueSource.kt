package valuesource

/**
 * Where a value comes from: a [Getter] hands it out.
 */
object ValueSource {
    fun interface Getter<T> {
        fun getValue(): T
    }
}
