package vit.musicplayer.mp3player.imusic.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.ui.themed.ThemedActivity
import databinding.PermissionsBinding
import vit.musicplayer.mp3player.imusic.R

/**
 * The permission screen, shown on the way to the main screen while the app may not read the
 * device's songs: Grant asks for the audio permission (and from Android 13 the notification one);
 * once audio is granted it goes on to the main screen.
 */
class PermissionActivity : ThemedActivity() {
    private val request = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result[AUDIO_PERMISSION] == true) {
            startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PermissionsBinding.bind(layoutInflater.inflate(R.layout.activity_permission, null))
        setContentView(binding.root)
        binding.cameraPermission.visibility = View.GONE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) binding.notificationPermission.visibility = View.GONE
        binding.grantButton.setOnClickListener {
            request.launch(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(AUDIO_PERMISSION, Manifest.permission.POST_NOTIFICATIONS) else arrayOf(AUDIO_PERMISSION))
        }
    }

    companion object {
        /** The permission to read the device's songs: its own from Android 13, storage before. */
        val AUDIO_PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE

        /** Where the start goes on to: the main screen, or this screen first while audio is not granted. */
        @JvmStatic
        fun nextScreen(context: Context): Class<out Activity> =
            if (ContextCompat.checkSelfPermission(context, AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED) MainActivity::class.java else PermissionActivity::class.java
    }
}
