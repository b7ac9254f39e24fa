/*
 * Pairs a file path with a zip path; as a data class it gets value equality and copy.
 */
package app.playback

data class ZipItem(val filePath: String, val zipPath: String)
