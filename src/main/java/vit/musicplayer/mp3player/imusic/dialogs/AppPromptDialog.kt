package vit.musicplayer.mp3player.imusic.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.actions.ActionClickListener
import app.actions.FileClickListener
import com.bumptech.glide.Glide
import callbacks.ReplaceLinkCallback
import callbacks.StoreLinkCallback
import updater.UpdateAppCallback
import vit.musicplayer.mp3player.imusic.R

/**
 * The remote config's prompts on the main screen: update the app, replace it with another, or
 * try a new one. Each shows the config's title, message and image.
 */
object AppPromptDialog {
    /** Update opens the new version; cancel closes the prompt. */
    @JvmStatic
    fun showUpdate(activity: Activity, title: String?, message: String?, image: String?, callback: UpdateAppCallback): AlertDialog =
        show(activity, title, message, image, R.string.prompt_update, true) { dialog, action, cancel ->
            action.setOnClickListener(FileClickListener(1, dialog, callback))
            cancel.setOnClickListener(ActionClickListener(2, dialog, callback))
        }

    /** The app is replaced: the prompt can't be closed, and its action opens the replacement. */
    @JvmStatic
    fun showReplace(activity: Activity, title: String?, message: String?, image: String?, callback: ReplaceLinkCallback): AlertDialog =
        show(activity, title, message, image, R.string.prompt_open, false) { _, action, cancel ->
            cancel.visibility = View.GONE
            action.setOnClickListener { callback.run() }
        }

    /** Open stores and opens the new app's link; cancel closes the prompt. */
    @JvmStatic
    fun showNewApp(activity: Activity, title: String?, message: String?, image: String?, callback: StoreLinkCallback): AlertDialog =
        show(activity, title, message, image, R.string.prompt_open, true) { dialog, action, cancel ->
            action.setOnClickListener {
                dialog.dismiss()
                callback.run()
            }
            cancel.setOnClickListener {
                dialog.dismiss()
                callback.cancel()
            }
        }

    private fun show(activity: Activity, title: String?, message: String?, image: String?, actionText: Int, cancelable: Boolean,
                     bind: (AlertDialog, Button, Button) -> Unit): AlertDialog {
        val view = activity.layoutInflater.inflate(R.layout.dialog_app_prompt, null)
        view.findViewById<TextView>(R.id.tv_prompt_title)!!.text = title
        view.findViewById<TextView>(R.id.tv_prompt_message)!!.text = message
        if (!image.isNullOrBlank()) {
            val imageView = view.findViewById<ImageView>(R.id.iv_prompt_image)!!
            imageView.visibility = View.VISIBLE
            Glide.with(activity).load(image).into(imageView)
        }
        val action = view.findViewById<Button>(R.id.btn_prompt_action)!!
        action.setText(actionText)
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create()
        bind(dialog, action, view.findViewById<Button>(R.id.btn_prompt_cancel)!!)
        dialog.show()
        return dialog
    }

    /** Whether [newVersion] is later than [installed], comparing their numbers part by part (1.10 > 1.9). */
    @JvmStatic
    fun isNewer(newVersion: String?, installed: String?): Boolean {
        fun parts(version: String?) = version.orEmpty().split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toBigInteger() }
        val new = parts(newVersion)
        val old = parts(installed)
        for (i in 0 until maxOf(new.size, old.size)) {
            val a = new.getOrNull(i) ?: java.math.BigInteger.ZERO
            val b = old.getOrNull(i) ?: java.math.BigInteger.ZERO
            if (a != b) return a > b
        }
        return false
    }
}
