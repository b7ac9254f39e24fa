package vit.musicplayer.mp3player.imusic.model.lyrics

/**
 * Song lyrics; synchronized lyrics are in the LRC form, lines led by [mm:ss.xx] time tags.
 */
object Lyrics {
    private val TIME_TAG = Regex("""^\s*\[\d+:\d{1,2}(\.\d+)?]""", RegexOption.MULTILINE)

    /** True when at least one line of [data] starts with a time tag. */
    @JvmStatic
    fun isSynchronized(data: String?): Boolean = data != null && TIME_TAG.containsMatchIn(data)
}
