/*
 * Fills the title and artist boxes from the song's tag when the base screen loads it, and on save
 * hands back their current text as the fields to write.
 */
package vit.musicplayer.mp3player.imusic.activities.tageditor

import android.widget.EditText
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import vit.musicplayer.mp3player.imusic.R

/**
 * The tag editor of one song: its title, artist and cover.
 */
class SongTagEditorActivity : AbsTagEditorActivity() {
    override val contentViewLayout = R.layout.activity_tag_editor

    private val titleText get() = findViewById<EditText>(R.id.title_text)!!
    private val artistText get() = findViewById<EditText>(R.id.artist_text)!!

    override fun loadTag(tag: Tag?) {
        // A missing or empty tag value falls back to the media store's data; for example, a file
        // whose TITLE is empty shows song.title instead.
        titleText.setText(tag?.getFirst(FieldKey.TITLE)?.ifEmpty { null } ?: song.title)
        artistText.setText(tag?.getFirst(FieldKey.ARTIST)?.ifEmpty { null } ?: song.artistName)
    }

    /**
     * Both fields are always returned, changed or not, so whatever the boxes hold at save time is
     * written over the tag.
     */
    override fun fieldKeyValueMap() = mapOf(
        FieldKey.TITLE to titleText.text.toString(),
        FieldKey.ARTIST to artistText.text.toString(),
    )
}
