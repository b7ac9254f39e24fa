/*
 * Checks that CommonHelpers builds a song's content URI from its id and turns a song list into
 * MediaSessionCompat queue items. The items' media id, title, subtitle and icon URI come from the
 * song's fields, and the queue id comes from its hashCode.
 */
package app.util

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.model.Song

@RunWith(RobolectricTestRunner::class)
class CommonHelpersTest {
    @get:Rule
    val rule = AppRule()

    private val song = Song(42, "Morning", 180_000, "/music/morning.mp3", 0, 7, "The Band")

    @Test
    fun songFileUriIsItsMediaStoreEntry() {
        // The URI is the external audio media base followed by the song id, 42.
        assertEquals(Uri.parse("content://media/external/audio/media/42"), CommonHelpers.getSongUri(song))
    }

    @Test
    fun queueItemsDescribeEachSong() {
        val other = song.copy(id = 43, title = "Evening", albumId = 8)
        @Suppress("UNCHECKED_CAST")
        val items = CommonHelpers.toMediaQueueItems(arrayListOf(song, other)) as List<MediaSessionCompat.QueueItem>
        assertEquals(listOf("42", "43"), items.map { it.description.mediaId })
        assertEquals(listOf("Morning", "Evening"), items.map { it.description.title.toString() })
        assertEquals("The Band", items[0].description.subtitle.toString())
        // The icon URI comes from the album id, 8 for the second song, not from the song id.
        assertEquals(Uri.parse("content://media/external/audio/albumart/8"), items[1].description.iconUri)
        // Queue ids are the songs' hash codes widened to Long, so two equal songs would share an
        // id.
        assertEquals(listOf(song.hashCode().toLong(), other.hashCode().toLong()), items.map { it.queueId })
    }
}
