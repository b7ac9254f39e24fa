/*
 * Takes a stack trace's frames and returns the frame array that trim makes from them.
 */
package stacktrace

interface StackTraceTrimmer {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
