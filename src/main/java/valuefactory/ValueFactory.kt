package valuefactory

/**
 * Makes a new value each time it is asked.
 */
fun interface ValueFactory {
    fun create(): Any?
}
