package config

import vit.musicplayer.mp3player.imusic.service.schedule.model.NotificationImportanceLevel

/**
 * The channel a scheduled notification is posted on.
 */
data class NotificationConfig(
    val channelId: String,
    val channelName: String,
    val importanceLevel: NotificationImportanceLevel,
    val isShowBadge: Boolean,
) {
    val showBadge: Boolean
        get() = isShowBadge
}
