/*
 * Captures List<UUID> as a full generic type for Gson at runtime.
 */
package vit.musicplayer.mp3player.imusic.service.schedule.extensions

import com.google.gson.reflect.TypeToken

import java.util.UUID

class UuidListTypeToken : TypeToken<List<UUID>>()
