/*
 * Describes the JSON config that Gson maps into an AppVersion, with each property bound to its key
 * by @SerializedName. OpenReplaceLinkAction opens linkAppReplace from it. The other fields hold
 * dialog titles, messages, image links and links for remove, new-app and update prompts, plus
 * numeric and boolean settings and a list of ScheduleNotification entries.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON stays null and
 * readers must check it, as OpenReplaceLinkAction does. The defaults also give the class a
 * no-argument constructor. Keys are matched by the SerializedName strings, so renaming a Kotlin
 * property leaves parsing unchanged, while editing an annotation string changes which JSON key
 * fills it.
 */
@Suppress("unused")
data class AppVersion(
        @SerializedName("show_dialog_remove_app")
        val showDialogRemoveApp: Boolean? = null,
        @SerializedName("link_app_replace")
        val linkAppReplace: String? = null,
        @SerializedName("message_remove_app")
        val messageRemoveApp: String? = null,
        @SerializedName("link_image_app_replace")
        val linkImageAppReplace: String? = null,
        @SerializedName("title_remove_app")
        val titleRemoveApp: String? = null,

        @SerializedName("link_new_app")
        val linkNewApp: String? = null,
        @SerializedName("title_new_app")
        val titleNewApp: String? = null,
        @SerializedName("message_new_app")
        val messageNewApp: String? = null,
        @SerializedName("link_image_new_app")
        val linkImageNewApp: String? = null,

        @SerializedName("version_name_new")
        val versionNameNew: String? = null,
        @SerializedName("link_update_app")
        val linkUpdateApp: String? = null,
        @SerializedName("title_update_app")
        val titleUpdateApp: String? = null,
        @SerializedName("message_update_app")
        val messageUpdateApp: String? = null,
        @SerializedName("link_image_update_app")
        val linkImageUpdateApp: String? = null,
        @SerializedName("type_open_app")
        val typeOpenApp: Int? = null,
        @SerializedName("interval_time_show_ads")
        val intervalTimeShowAds: Int? = null,
        @SerializedName("id_developer")
        val idDeveloper: String? = null,
        @SerializedName("interval_show_ads")
        val intervalShowAds: Int? = null,
        @SerializedName("count_click_first_show")
        val countClickFirstShow: Int? = null,
        @SerializedName("old_user")
        val oldUser: Boolean? = null,
        @SerializedName("show_ad_on_resume")
        val showAdOnResume: Boolean? = null,
        @SerializedName("notification")
        val notification: List<ScheduleNotification>? = null

)
