package app.billing.ack

/**
 * Makes a new, empty object of the kind a reader fills in.
 */
interface ObjectProvider {
    fun provide(): Any
}
