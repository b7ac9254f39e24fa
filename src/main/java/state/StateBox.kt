package state

/**
 * Wraps a state that may not be set yet.
 */
class StateBox(@JvmField val state: Any?)
