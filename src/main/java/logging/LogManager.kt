package logging

/**
 * Hands out the logger of the copied SDK code.
 */
class LogManager private constructor() {
    fun getLogger(): LogWriter = LogWriter

    companion object {
        private val instance = LogManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
