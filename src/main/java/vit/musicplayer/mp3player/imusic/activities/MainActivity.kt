package vit.musicplayer.mp3player.imusic.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.actions.OpenLinkAction
import app.actions.OpenReplaceLinkAction
import app.actions.StoreAndOpenLinkAction
import app.config.AppVersion
import app.config.Prefs
import app.util.CommonHelpers
import remoteconfig.RemoteConfigLoader
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shortcuts.ShortcutFactory
import review.ReviewPrompt
import vit.musicplayer.mp3player.imusic.activities.base.AbsSlidingMusicPanelActivity
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.dialogs.AppPromptDialog
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.util.SongLoader

/**
 * The main screen: the navigation host over the app's graph, starting at home, with the bottom
 * navigation between its sections. Opening it
 * arms the daily reminders and loads the remote config, whose prompt it then shows;
 * leaving it asks for an in-app review. A theme changed while it was open recreates it on return.
 * Opened from a launcher shortcut, it does what the shortcut says once.
 */
class MainActivity : AbsSlidingMusicPanelActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        CommonHelpers.bindNavigation(findViewById(R.id.bottom_navigation), navController)
        App.instance.scheduleWorker()
        val loader = RemoteConfigLoader()
        loader.fetch { showRemotePrompt(loader.appVersion.also(loader::save)) }
        if (savedInstanceState == null) openShortcut(intent.getStringExtra(ShortcutFactory.EXTRA_SHORTCUT_TYPE))
    }

    /** What the launcher shortcut of [type] says: all the device's songs played shuffled, or the library or search section. */
    private fun openShortcut(type: String?) {
        when (type) {
            "shuffle_all" -> lifecycleScope.launch {
                val songs = withContext(Dispatchers.IO) { SongLoader.songs(applicationContext) }
                MusicPlayerRemote.openQueue(songs)
                songs.randomOrNull()?.let(MusicPlayerRemote::playItem)
                MusicPlayerRemote.shuffleMode = MusicPlayerRemote.SHUFFLE_MODE_SHUFFLE
            }
            "library" -> findViewById<NavigationBarView>(R.id.bottom_navigation)!!.selectedItemId = R.id.action_library
            "search" -> findViewById<NavigationBarView>(R.id.bottom_navigation)!!.selectedItemId = R.id.action_search
        }
    }

    /** The mini player sits above the bottom navigation. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        (findViewById<View>(R.id.mini_player)!!.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
    }

    /**
     * One prompt at a time: replace the app, else update it when the config names a newer
     * version, else try the new app until its link was opened.
     */
    fun showRemotePrompt(appVersion: AppVersion) {
        if (isFinishing || isDestroyed) return
        val installed = packageManager.getPackageInfo(packageName, 0).versionName
        val linkNewApp = appVersion.linkNewApp
        when {
            appVersion.showDialogRemoveApp == true -> AppPromptDialog.showReplace(this, appVersion.titleRemoveApp,
                appVersion.messageRemoveApp, appVersion.linkImageAppReplace, OpenReplaceLinkAction(appVersion, this))
            AppPromptDialog.isNewer(appVersion.versionNameNew, installed) -> AppPromptDialog.showUpdate(this, appVersion.titleUpdateApp,
                appVersion.messageUpdateApp, appVersion.linkImageUpdateApp, OpenLinkAction(appVersion.linkUpdateApp.toString(), this))
            !linkNewApp.isNullOrBlank() && linkNewApp != Prefs.preferences.getString("LINK_NEW_APP", null) -> AppPromptDialog.showNewApp(this,
                appVersion.titleNewApp, appVersion.messageNewApp, appVersion.linkImageNewApp, StoreAndOpenLinkAction(linkNewApp, this))
        }
    }

    private var reviewAsked = false

    /**
     * Leaving from the start screen asks for an in-app review first, once per visit; an expanded
     * player panel collapses first.
     */
    override fun onBackPressed() {
        if (panelExpanded) return super.onBackPressed()
        val navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        if (!reviewAsked && navController.currentDestination?.id == navController.graph.startDestination) {
            reviewAsked = true
            if (ReviewPrompt.show(this)) return
        }
        super.onBackPressed()
    }
}
