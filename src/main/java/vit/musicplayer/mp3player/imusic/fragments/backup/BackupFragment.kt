/*
 * Lists the settings backups and lets the user create, delete or open them. Each change to the
 * backup files is followed by showBackups, which hands the list a fresh adapter over the current
 * files instead of updating the old one. A tapped backup and a file picked through the system
 * content picker both reach RestoreActivity through openRestore, which sends the Uri as an extra.
 * The picked Uri comes back through the callback registered in pickBackup; the companion's
 * handlePickedUri ignores a null Uri from a cancelled pick.
 */
package vit.musicplayer.mp3player.imusic.fragments.backup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.BackupFilesAdapter
import app.splash.UiCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vit.musicplayer.mp3player.imusic.R

/**
 * The backup screen: the list of backups, a new backup of the settings, and a restore from a
 * picked file. A backup opens in RestoreActivity.
 */
class BackupFragment : Fragment(R.layout.fragment_list), BackupFilesAdapter.Listener {
    @Suppress("UNCHECKED_CAST")
    private val pickBackup = registerForActivityResult(
        ActivityResultContracts.GetContent(), UiCallback(this, 9) as ActivityResultCallback<Uri?>,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<Button>(R.id.primary_action)!!.apply {
            visibility = View.VISIBLE
            setText(R.string.create_backup)
            setOnClickListener {
                // The name has second resolution and uses Locale.US so its digits stay ASCII
                // whatever the device locale. Two taps within the same second give the same name,
                // and createBackup then writes over the earlier file.
                val name = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
                BackupHelper.createBackup(requireContext(), name)
                showBackups()
            }
        }
        view.findViewById<Button>(R.id.secondary_action)!!.apply {
            visibility = View.VISIBLE
            setText(R.string.restore_from_file)
            // The picker accepts files of any type.
            setOnClickListener { pickBackup.launch("*/*") }
        }
        showBackups()
    }

    /**
     * Uses requireView, so it must only run while the view exists, as it does from the click and
     * menu handlers and from onViewCreated.
     */
    private fun showBackups() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter =
            BackupFilesAdapter(requireContext(), BackupHelper.backupFiles(requireContext()), this)
    }

    override fun onFileClick(file: File) = openRestore(Uri.fromFile(file))

    override fun onFileMenuItemClick(file: File, menuItem: MenuItem): Boolean {
        // Only the delete item is handled here; false leaves any other item unconsumed.
        if (menuItem.itemId != R.id.action_delete) return false
        file.delete()
        showBackups()
        return true
    }

    private fun openRestore(uri: Uri) {
        // The Uri goes in as a Parcelable extra under RestoreActivity.EXTRA_BACKUP.
        startActivity(Intent(requireContext(), RestoreActivity::class.java).putExtra(RestoreActivity.EXTRA_BACKUP, uri))
    }

    companion object {
        /** The file picked to restore from, or null when the pick was cancelled. */
        @JvmStatic
        fun handlePickedUri(fragment: BackupFragment, uri: Uri?) {
            // A null Uri means the pick was cancelled, so nothing opens.
            if (uri != null) fragment.openRestore(uri)
        }
    }
}
