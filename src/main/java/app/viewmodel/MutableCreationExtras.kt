/*
 * Creates empty extras, or extras seeded by putting every entry of another instance's map into
 * this one's.
 */
package app.viewmodel

/**
 * Mutable version of [CreationExtras].
 */
class MutableCreationExtras : CreationExtras {
    constructor() : super()
    constructor(initialExtras: CreationExtras) : this() {
        mMap.putAll(initialExtras.mMap)
    }
}
