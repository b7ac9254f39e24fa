package construct

/**
 * Makes a new, empty instance on every call.
 */
interface ObjectConstructor {
    fun construct(): Any
}
