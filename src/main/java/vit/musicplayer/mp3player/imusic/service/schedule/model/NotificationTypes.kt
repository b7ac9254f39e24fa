/*
 * Int codes selecting text or big-picture style for a notification.
 */
package vit.musicplayer.mp3player.imusic.service.schedule.model

enum class NotificationTypes(val type: Int) {
    TEXT(0),
    IMAGE(1)
}
