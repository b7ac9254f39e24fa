package vit.musicplayer.mp3player.imusic.db

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Rows of the device's media store, sorted by [sort] (the last column asked for unless told) and
 * each read into a value; none without the permission to read them.
 */
object LibraryQueries {
    @JvmStatic
    fun <T> rows(context: Context, uri: Uri, columns: Array<String>, selection: String, args: Array<String>?, sort: String = columns.last(), row: Cursor.() -> T): List<T> {
        val cursor = try {
            context.contentResolver.query(uri, columns, selection, args, sort)
        } catch (e: SecurityException) {
            null
        } ?: return emptyList()
        return cursor.use { c -> buildList { while (c.moveToNext()) add(c.row()) } }
    }

    /** The distinct values of [column] that hold [text], in order. */
    @JvmStatic
    fun namesHolding(context: Context, uri: Uri, column: String, text: String): List<String> =
        rows(context, uri, arrayOf(column), "$column LIKE ?", arrayOf("%$text%")) { getString(0) }.filterNotNull().distinct()
}
