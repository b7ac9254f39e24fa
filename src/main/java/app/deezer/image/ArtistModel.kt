/*
 * Wraps an Artist as a Glide model, with equality and hash code delegated to the wrapped Artist.
 */
package app.deezer.image

import vit.musicplayer.mp3player.imusic.model.Artist

class ArtistModel(val artist: Artist) {
    override fun equals(other: Any?): Boolean {
        if (other is ArtistModel) {
            return other.artist == artist
        }
        return false
    }

    override fun hashCode(): Int {
        return artist.hashCode()
    }
}
