package app.config

import za.b_2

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
)
