package app.config

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, so an entry may lack any of them.
 */
@Suppress("unused")
data class ScheduleNotification(
        @b_2("noti_list_title")
        val title: String? = null,
        @b_2("noti_list_description")
        val desc: String? = null,
        @b_2("noti_list_image")
        val thumbnailUrl: String? = null
) {
        /** The text of the entry under its other name. */
        val description: String?
                get() = desc
}
