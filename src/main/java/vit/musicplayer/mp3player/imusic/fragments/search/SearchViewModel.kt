package vit.musicplayer.mp3player.imusic.fragments.search

import android.app.Application
import android.content.Context
import android.provider.MediaStore.Audio
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vit.musicplayer.mp3player.imusic.db.LibraryQueries
import vit.musicplayer.mp3player.imusic.model.Album
import vit.musicplayer.mp3player.imusic.model.Artist
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.SongLoader

/**
 * The search screen's data: what the library holds under the query, for one [Filter].
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {
    val results = MutableLiveData<List<Any>>()
    private var searching: Job? = null

    /** Looks for [query] under [filter]; a blank query finds nothing. A newer search drops an older one's results. */
    fun search(query: String, filter: Filter) {
        searching?.cancel()
        searching = viewModelScope.launch {
            results.value = withContext(Dispatchers.IO) { if (query.isBlank()) emptyList() else find(getApplication(), query.trim(), filter) }
        }
    }

    companion object {
        /**
         * The songs, artists, albums, album artists, genre names or playlist names holding [query];
         * all of them, each once, with no filter ([songs] read from the media store once for all).
         */
        @JvmStatic
        fun find(context: Context, query: String, filter: Filter, songs: Lazy<List<Song>> = lazy { SongLoader.songs(context) }): List<Any> = when (filter) {
            Filter.SONGS -> songs.value.filter { it.title.contains(query, ignoreCase = true) }
            Filter.ARTISTS -> songs.value.map { it.artistName }.filter { it.contains(query, ignoreCase = true) }
                .distinct().map(::Artist)
            Filter.ALBUMS -> LibraryQueries.rows(context, Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(Audio.AudioColumns.ALBUM_ID, Audio.AudioColumns.ALBUM),
                "${Audio.AudioColumns.ALBUM} LIKE ?", arrayOf("%$query%")) { Album(getLong(0), getString(1)) }.distinct()
            Filter.ALBUM_ARTISTS -> LibraryQueries.namesHolding(context, Audio.Media.EXTERNAL_CONTENT_URI, Audio.AudioColumns.ALBUM_ARTIST, query).map(::Artist)
            Filter.GENRES -> LibraryQueries.namesHolding(context, Audio.Genres.EXTERNAL_CONTENT_URI, Audio.Genres.NAME, query)
            Filter.PLAYLISTS -> LibraryQueries.namesHolding(context, Audio.Playlists.EXTERNAL_CONTENT_URI, Audio.Playlists.NAME, query)
            Filter.NO_FILTER -> Filter.values().filter { it != Filter.NO_FILTER }.flatMap { find(context, query, it, songs) }.distinct()
        }
    }
}
