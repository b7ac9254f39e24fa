package app.config

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so an entry may lack any of them.
 */
@Suppress("unused")
data class ScheduleNotification(
        @SerializedName("noti_list_title")
        val title: String? = null,
        @SerializedName("noti_list_description")
        val desc: String? = null,
        @SerializedName("noti_list_image")
        val thumbnailUrl: String? = null
) {
        /** The text of the entry under its other name. */
        val description: String?
                get() = desc
}
