package activation

/**
 * Whether the SDK set-up in initSdk has run; it runs once.
 */
class ActivationState {
    var activated = false
}
