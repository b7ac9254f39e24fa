/*
 * Holds one fixed application version, 1.7.21, whose ordering, equality and hash depend only on
 * versionCode, while toString shows the dotted components; CURRENT is the shared instance.
 */
package app.core

/**
 * Represents a version made of major, minor and patch components.
 */
class AppVersion : Comparable<AppVersion> {
    val major: Int = 1
    val minor: Int = 7
    val patch: Int = 21
    val versionCode: Int

    init {
        // The check runs at construction, so creating CURRENT would fail if any component left
        // 0..255.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        versionCode = 67349
    }
    
    override fun compareTo(other: AppVersion): Int {
        return versionCode - other.versionCode
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppVersion) return false
        return versionCode == other.versionCode
    }
    
    override fun hashCode(): Int {
        return versionCode
    }
    
    override fun toString(): String {
        return "$major.$minor.$patch"
    }
    
    companion object {
        @JvmField
        val CURRENT = AppVersion()
    }
}
