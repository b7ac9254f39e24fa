/*
 * Browses the storage one folder at a time. openFolder records the folder and gives the list a new
 * adapter over its entries, with directories before files and each group sorted by lower-case
 * name. A tap on a directory opens it; a tap on a file looks it up as a song in the media store by
 * path and plays it, or shows a toast when it is not a song. The folder picker is a dialog listing
 * the storage root's direct subfolders; choosing one dismisses the dialog and opens that folder.
 */
package vit.musicplayer.mp3player.imusic.fragments.folder

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FileAdapter
import app.listeners.FolderAdapter
import app.util.sdk.SdkUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.db.MediaStoreQueries
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote

/**
 * The file browser: the folders and files of one folder, folders first. A tap on a folder opens
 * it, a tap on a song plays it; the folder picker opens one of the storage's folders.
 */
class FoldersFragment : Fragment(R.layout.fragment_list), FileAdapter.Listener, FolderAdapter.Listener {
    /**
     * Starts at the storage root, and only this class can change it, through openFolder.
     */
    var folder = File(SdkUtils.getStorageRoot())
        private set
    private var folderPicker: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<Button>(R.id.primary_action)!!.apply {
            visibility = View.VISIBLE
            setText(R.string.pick_folder)
            setOnClickListener { showFolderPicker() }
        }
        openFolder(folder)
    }

    private fun openFolder(dir: File) {
        folder = dir
        // compareBy puts false before true, so entries whose !isDirectory is false (directories)
        // sort first. listFiles gives null for a folder it cannot read, and orEmpty turns that
        // into an empty list.
        val files = dir.listFiles().orEmpty().sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = FileAdapter(files, this)
    }

    private fun showFolderPicker() {
        // Only folders directly under the root are offered, not deeper ones.
        val folders = File(SdkUtils.getStorageRoot()).listFiles { file -> file.isDirectory }.orEmpty().sortedBy { it.name.lowercase() }
        val list = RecyclerView(requireContext()).apply {
            id = R.id.recycler_view
            layoutManager = LinearLayoutManager(context)
            adapter = FolderAdapter(folders, this@FoldersFragment)
        }
        // The dialog is kept so onItemSelected can dismiss it once a folder is chosen.
        folderPicker = MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.pick_folder).setView(list).show()
    }

    override fun onItemSelected(item: File) {
        folderPicker?.dismiss()
        openFolder(item)
    }

    override fun onFileClick(file: File, view: View) {
        // A directory is opened in place; no media lookup is done for it.
        if (file.isDirectory) return openFolder(file)
        val song = MediaStoreQueries.songByPath(requireContext(), file.path)
        if (song == null) {
            Toast.makeText(requireContext(), R.string.not_a_song, Toast.LENGTH_SHORT).show()
        } else {
            MusicPlayerRemote.playSong(song)
        }
    }
}
