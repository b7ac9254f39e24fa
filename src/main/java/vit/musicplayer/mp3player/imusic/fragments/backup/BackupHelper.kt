package vit.musicplayer.mp3player.imusic.fragments.backup

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONObject
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

/**
 * Backups of the app's settings: each a file in the backup folder holding every setting with its
 * type, as JSON.
 */
object BackupHelper {
    const val EXTENSION = "bak"

    fun backupDirectory(context: Context): File = File(context.getExternalFilesDir(null), "Backups")

    /** The backups, newest first. */
    fun backupFiles(context: Context): List<File> =
        backupDirectory(context).listFiles { file -> file.extension == EXTENSION }.orEmpty()
            .sortedByDescending { it.lastModified() }

    /** Writes the settings to a new backup named [name] and returns its file. */
    fun createBackup(context: Context, name: String): File {
        val json = JSONObject()
        for ((key, value) in PreferenceUtil.sharedPreferences.all) {
            val (type, saved) = when (value) {
                is Boolean -> "boolean" to value
                is Int -> "int" to value
                is Long -> "long" to value
                is Float -> "float" to value.toDouble()
                is Set<*> -> "set" to JSONArray(value)
                else -> "string" to value.toString()
            }
            json.put(key, JSONObject().put("type", type).put("value", saved))
        }
        val file = File(backupDirectory(context).apply { mkdirs() }, "$name.$EXTENSION")
        file.writeText(json.toString())
        return file
    }

    /** Puts back every setting of the backup read from [input]; settings it lacks stay. */
    fun restoreBackup(input: InputStream) {
        val json = JSONObject(input.bufferedReader().readText())
        val editor: SharedPreferences.Editor = PreferenceUtil.sharedPreferences.edit()
        for (key in json.keys()) {
            val entry = json.getJSONObject(key)
            when (entry.getString("type")) {
                "boolean" -> editor.putBoolean(key, entry.getBoolean("value"))
                "int" -> editor.putInt(key, entry.getInt("value"))
                "long" -> editor.putLong(key, entry.getLong("value"))
                "float" -> editor.putFloat(key, entry.getDouble("value").toFloat())
                "set" -> entry.getJSONArray("value").let { array ->
                    editor.putStringSet(key, (0 until array.length()).map { array.getString(it) }.toSet())
                }
                else -> editor.putString(key, entry.getString("value"))
            }
        }
        editor.apply()
    }
}
