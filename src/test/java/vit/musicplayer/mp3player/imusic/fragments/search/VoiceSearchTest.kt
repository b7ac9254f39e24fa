/*
 * Checks the search screen's voice button: a click starts a speech-recognition request, and the
 * result comes back through receiveResult on the activity's shadow, carrying the started intent.
 * The first recognised string is expected to become the query. A cancelled result with no data is
 * expected to leave the field unchanged.
 */
package vit.musicplayer.mp3player.imusic.fragments.search

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vit.musicplayer.mp3player.imusic.AppRule
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.openFromMain

@RunWith(RobolectricTestRunner::class)
class VoiceSearchTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun theFirstRecognisedTextBecomesTheQuery() {
        val search = openFromMain<SearchFragment>(R.id.action_search)
        val main = shadowOf(search.requireActivity())
        val voice = search.requireView().findViewById<Button>(R.id.voice_search)!!
        voice.performClick()
        val request = main.nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
        // Two candidates come back; only the first, "night songs", is expected in the field.
        main.receiveResult(request, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("night songs", "nice songs")))
        assertEquals("night songs", search.binding!!.searchView.text.toString())

        voice.performClick()
        // A second request is cancelled with null data; the earlier query must stay.
        main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("night songs", search.binding!!.searchView.text.toString())
    }
}
