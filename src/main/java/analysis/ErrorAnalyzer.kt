package analysis

/**
 * Looks at a throwable that the crash shield caught and keeps the SDK classes whose frames it
 * passed through, so a report names where the fault came from.
 */
object ErrorAnalyzer {
    @JvmField
    val faultyClasses: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    @JvmStatic
    fun analyze(throwable: Throwable?) {
        var cause = throwable
        while (cause != null) {
            for (frame in cause.stackTrace) {
                if (frame.className.startsWith("com.facebook") || frame.className.startsWith("com.meta")) {
                    faultyClasses.add(frame.className)
                }
            }
            cause = if (cause.cause !== cause) cause.cause else null
        }
    }
}
