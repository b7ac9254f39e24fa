package playback

/**
 * A player of one song at a time, as the app's playback drives it.
 */
interface Playback {
    /** Whether a song is loaded and can start. */
    val isInitialized: Boolean

    val isPlaying: Boolean

    /** The audio session that effect panels attach to. */
    val audioSessionId: Int

    /** Told when the song has played to its end. */
    var onCompletion: (() -> Unit)?

    /** Loads the file at [path]; false when it can't be played. */
    fun setDataSource(path: String): Boolean

    fun start(): Boolean

    fun pause(): Boolean

    /** Stops and unloads the song. */
    fun stop()

    /** The position in the song in milliseconds, -1 when none is loaded. */
    fun position(): Int

    /** The song's length in milliseconds, -1 when none is loaded. */
    fun duration(): Int

    fun seek(whereto: Int)

    /** The volume from 0 (silent) to 1. */
    fun setVolume(vol: Float)
}
