/*
 * Orders song entities by ascending sortOrder, which PlaylistExporter uses to order its output.
 */
package app.playback

import vit.musicplayer.mp3player.imusic.db.SongEntity

class SongEntityComparator : Comparator<SongEntity> {

    override fun compare(songEntity: SongEntity, songEntity2: SongEntity): Int {
        return compareValues(songEntity.sortOrder, songEntity2.sortOrder)
    }

}
