/*
 * A file stream whose available() always reports the fixed length, however much has been read.
 */
package app.io.stream

import java.io.File
import java.io.FileInputStream

class FixedLengthFileInputStream(file: File, val length: Long) :
    FileInputStream(file) {
    override fun available(): Int {
        return length.toInt()
    }
}
