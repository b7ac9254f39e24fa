package vit.musicplayer.mp3player.imusic.fragments.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vit.musicplayer.mp3player.imusic.fragments.ReloadType
import vit.musicplayer.mp3player.imusic.model.Song
import vit.musicplayer.mp3player.imusic.util.SongLoader

/**
 * The home screen's data: the songs it suggests, the library's songs in a new random order each
 * time they are loaded.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    val suggestions = MutableLiveData<List<Song>>()

    fun reload(type: ReloadType) {
        when (type) {
            ReloadType.Suggestions -> viewModelScope.launch(Dispatchers.IO) {
                suggestions.postValue(SongLoader.songs(getApplication()).shuffled())
            }
        }
    }
}
