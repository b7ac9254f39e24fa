/*
 * Enumerates search filter categories, with NO_FILTER as its own value.
 */
package vit.musicplayer.mp3player.imusic.fragments.search

 enum class Filter {
    SONGS, ARTISTS, ALBUMS, ALBUM_ARTISTS, GENRES, PLAYLISTS,NO_FILTER
}
