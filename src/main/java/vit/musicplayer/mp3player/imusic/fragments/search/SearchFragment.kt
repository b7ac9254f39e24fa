package vit.musicplayer.mp3player.imusic.fragments.search

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.splash.UiCallback
import databinding.FragmentSearchBinding
import vit.musicplayer.mp3player.imusic.R

/**
 * The search screen; its views are bound while it shows them. The voice button asks the speech
 * recognizer for the query.
 */
class SearchFragment : Fragment(R.layout.fragment_search) {
    var _binding: FragmentSearchBinding? = null
    val binding get() = _binding

    /** The adapter of the result list. */
    lateinit var searchAdapter: RecyclerView.Adapter<*>

    @Suppress("UNCHECKED_CAST")
    private val speechInput = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), UiCallback(this, 11) as ActivityResultCallback<ActivityResult>,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSearchBinding(view.findViewById(R.id.search_view)!!, view.findViewById(R.id.empty)!!, view.findViewById(R.id.fab)!!)
        view.findViewById<View>(R.id.voice_search)!!.setOnClickListener {
            speechInput.launch(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now)),
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
