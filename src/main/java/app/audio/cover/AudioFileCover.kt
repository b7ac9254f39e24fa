package app.audio.cover

/**
 * Use a tiny, identifiable object to identify audio files.
 */
class AudioFileCover(val filePath: String) {
    /**
     * Two covers are the same model when their paths are equal, so caches keyed on them reuse one
     * entry per file.
     */
    override fun equals(other: Any?): Boolean {
        return other is AudioFileCover && other.filePath == filePath
    }

    override fun hashCode(): Int {
        return filePath.hashCode()
    }
}
