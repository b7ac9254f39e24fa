package app.config

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so an instance built with no arguments holds
 * nothing. Each reader must handle null, as OpenReplaceLinkAction does for linkAppReplace. The key
 * strings are written separately from the Kotlin names, so renaming a field does not change its
 * key. The notification list may be null as well.
 */
@Suppress("unused")
data class AppVersion(
        @b_2("show_dialog_remove_app")
        val showDialogRemoveApp: Boolean? = null,
        @b_2("link_app_replace")
        val linkAppReplace: String? = null,
        @b_2("message_remove_app")
        val messageRemoveApp: String? = null,
        @b_2("link_image_app_replace")
        val linkImageAppReplace: String? = null,
        @b_2("title_remove_app")
        val titleRemoveApp: String? = null,

        @b_2("link_new_app")
        val linkNewApp: String? = null,
        @b_2("title_new_app")
        val titleNewApp: String? = null,
        @b_2("message_new_app")
        val messageNewApp: String? = null,
        @b_2("link_image_new_app")
        val linkImageNewApp: String? = null,

        @b_2("version_name_new")
        val versionNameNew: String? = null,
        @b_2("link_update_app")
        val linkUpdateApp: String? = null,
        @b_2("title_update_app")
        val titleUpdateApp: String? = null,
        @b_2("message_update_app")
        val messageUpdateApp: String? = null,
        @b_2("link_image_update_app")
        val linkImageUpdateApp: String? = null,
        @b_2("type_open_app")
        val typeOpenApp: Int? = null,
        @b_2("interval_time_show_ads")
        val intervalTimeShowAds: Int? = null,
        @b_2("id_developer")
        val idDeveloper: String? = null,
        @b_2("interval_show_ads")
        val intervalShowAds: Int? = null,
        @b_2("count_click_first_show")
        val countClickFirstShow: Int? = null,
        @b_2("old_user")
        val oldUser: Boolean? = null,
        @b_2("show_ad_on_resume")
        val showAdOnResume: Boolean? = null,
        @b_2("notification")
        val notification: List<ScheduleNotification>? = null

)
