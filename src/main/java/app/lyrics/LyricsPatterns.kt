package app.lyrics

/**
 * Holds a regex matching one whitespace character or newline.
 */
object LyricsPatterns {
    val WHITESPACE = "\\s|\\n".toRegex()
}
