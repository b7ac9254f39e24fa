/*
 * Maps notification importance names to int codes passed through worker input.
 */
package vit.musicplayer.mp3player.imusic.service.schedule.model

enum class NotificationImportanceLevel(val level: Int) {
    LOW(0),
    DEFAULT(1),
    HIGH(2),
}
