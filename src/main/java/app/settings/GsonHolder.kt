/*
 * Exposes one default-configured Gson instance, created once and shared through this object.
 */
package app.settings

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
