/*
 * Top-level settings menu. It binds its layout by hand, sends each row's click to a navigation
 * action, and may show a native ad in the viewNative area. The binding is built in onCreateView,
 * used by onViewCreated and onClick, and cleared in onDestroyView. The ad appears at once if one
 * is cached on App.instance. Otherwise a load starts, and this fragment is handed to a
 * NativeSettingCallback registered as App.instance.nativeAdListener. A shimmer placeholder fills
 * the slot until addNativeAd replaces it.
 */
package vit.musicplayer.mp3player.imusic.fragments.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import app.ads.NativeSettingAdListener
import app.config.Prefs
import app.util.AppUtils

import adcore.AdCallback
import ads.admob.InterstitialManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView

import callbacks.NativeSettingCallback

import databinding.FragmentMainSettingsBinding

import remoteconfig.RemoteConfigManager

import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.extensions.setupContainer
import vit.musicplayer.mp3player.imusic.views.SettingListItemView

class MainSettingsFragment  : Fragment(), View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on
     * that window.
     */
    var fhFragmentMainSettingsBinding: FragmentMainSettingsBinding? = null

    /**
     * Both containers are looked up only when the ad path runs, so otherwise they stay null and
     * the ?. calls in addNativeAd skip them.
     */
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var nativeAdContainer: FrameLayout? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each required child is found by id, and a missing one throws at once with its resource
        // name instead of failing later through the binding.
        val view = inflater.inflate(R.layout.fragment_main_settings, container, false)
        val aboutSettings = ViewBindings.findChildViewById<View>(view, R.id.aboutSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.aboutSettings)
        val audioSettings = ViewBindings.findChildViewById<View>(view, R.id.audioSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.audioSettings)
        val backup_restore_settings = ViewBindings.findChildViewById<View>(view, R.id.backup_restore_settings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.backup_restore_settings)
        val container = ViewBindings.findChildViewById<View>(view, R.id.container) as LinearLayout?
            ?: throw missingViewException(view, R.id.container)
        val generalSettings = ViewBindings.findChildViewById<View>(view, R.id.generalSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.generalSettings)
        val imageSettings = ViewBindings.findChildViewById<View>(view, R.id.imageSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.imageSettings)
        val notificationSettings = ViewBindings.findChildViewById<View>(view, R.id.notificationSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.notificationSettings)
        val nowPlayingSettings = ViewBindings.findChildViewById<View>(view, R.id.nowPlayingSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.nowPlayingSettings)
        val otherSettings = ViewBindings.findChildViewById<View>(view, R.id.otherSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.otherSettings)
        val personalizeSettings = ViewBindings.findChildViewById<View>(view, R.id.personalizeSettings) as SettingListItemView?
            ?: throw missingViewException(view, R.id.personalizeSettings)
        // The cast throws unless the layout's root is a NestedScrollView.
        val root = view as NestedScrollView
        val viewNative = ViewBindings.findChildViewById<View>(view, R.id.viewNative) as RelativeLayout?
            ?: throw missingViewException(view, R.id.viewNative)

        // The arguments are positional, so their order has to match FragmentMainSettingsBinding's
        // constructor.
        fhFragmentMainSettingsBinding = FragmentMainSettingsBinding(
            root, aboutSettings, audioSettings, backup_restore_settings,
            container, generalSettings, imageSettings, notificationSettings,
            nowPlayingSettings, otherSettings, personalizeSettings, viewNative
        )

        return view
    }

    // Exception thrown when the layout lacks one of the required views
    private fun missingViewException(view: View, id: Int): NullPointerException {
        // getResourceName gives the full name in package:type/entry form, so the message
        // identifies which view is absent.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every row shares this fragment as its click listener, and onClick tells the rows apart
        // by view id.
        fhFragmentMainSettingsBinding!!.generalSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.audioSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.nowPlayingSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.personalizeSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.imageSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.notificationSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.otherSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.aboutSettings.setOnClickListener(this)
        fhFragmentMainSettingsBinding!!.backupRestoreSettings.setOnClickListener(this)

        fhFragmentMainSettingsBinding!!.container.setupContainer()

        // The ad path runs only when ads were not removed and the remote flag
        // Native_general_setting is enabled; otherwise the whole viewNative area is hidden.
        val isRemovedAds: Boolean = Prefs.getBoolean("REMOVED_ADS", false)
        // Creates the shared RemoteConfigManager if nothing has set it yet, so the !! on the next
        // line finds an instance.
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        val isNativeAdEnabled = RemoteConfigManager.instance!!.isEnabled("Native_general_setting")

        if (!isRemovedAds && isNativeAdEnabled) {
            //Show Native setting
            nativeAdContainer = this.fhFragmentMainSettingsBinding!!.root.findViewById(R.id.fl_adplaceholder)

            shimmerContainer =
                fhFragmentMainSettingsBinding!!.root.findViewById(R.id.shimmer_container_native)

            // The shimmer shows a placeholder until addNativeAd stops and hides it.
            shimmerContainer?.setVisibility(View.VISIBLE)

            shimmerContainer?.startShimmer()

            val app = App.instance


            // A cached ad is shown immediately. Otherwise this fragment is registered through a
            // NativeSettingCallback before a load is started, so the listener already holds the
            // fragment when the load runs.
            if (app.nativeAdPlayback != null) {

                if (AdCallback.logAdEvents) {
                    Log.d("CheckNativeSetting", "nativeSetting loaded. Just Add")
                }
                addNativeAd()


            } else {
                App.instance.nativeAdListener =
                    NativeSettingCallback(this)

                val application = App.instance

                // REMOVED_ADS and the cache are checked a second time, and a load starts only when
                // both are still unset.
                val isRemoveAD: Boolean = Prefs.getBoolean("REMOVED_ADS", false)
                if (application.nativeAdPlayback == null && !isRemoveAD) {

                    if (AdCallback.logAdEvents) {
                        Log.d("CheckNativeSetting", "loadNativeSetting New")
                    }
                    InterstitialManager.getInstance()
                        .loadNativeAd(
                            application,
                            application.getString(R.string.Native_general_setting),
                            NativeSettingAdListener(application)
                        )
                }

            }
        } else {
            this.fhFragmentMainSettingsBinding!!.viewNative.visibility = View.GONE
        }

    }

    fun addNativeAd() {

        val app = App.instance
        // Does nothing if no ad is cached, or if AppUtils.isContextAlive rejects the fragment's
        // context.
        val nativeAdFromCache = app.nativeAdPlayback
        if (nativeAdFromCache != null) {

            if (!AppUtils.isContextAlive(
                    context
                )) return

            if (AdCallback.logAdEvents) {
                Log.d("CheckNativeSetting", "addNativeSetting")
            }
            // The ad layout is inflated without a parent, filled by InterstitialManager from the
            // cached ad, and then attached to the slot.
            val adView: NativeAdView = LayoutInflater.from(context)
                .inflate(R.layout.custom_native_admob_small_uninstall_app, null) as NativeAdView

            InterstitialManager.getInstance().populateNativeAdView(nativeAdFromCache, adView)

            shimmerContainer?.stopShimmer()

            shimmerContainer?.setVisibility(View.GONE)

            nativeAdContainer?.setVisibility(View.VISIBLE)

            // Old children are removed first, so repeated calls leave a single ad view in the
            // slot.
            nativeAdContainer?.removeAllViews()
            nativeAdContainer?.addView(adView)

        }
    }

    override fun onClick(v: View) {

        // Each row id maps to one navigation action; for example, a click on
        // backup_restore_settings navigates with action_mainSettingsFragment_to_backupFragment. An
        // unknown id falls back to the theme settings action.
        val controller = NavHostFragment.findNavController(this);

        val direction = when (v.id) {
            R.id.generalSettings -> R.id.action_mainSettingsFragment_to_themeSettingsFragment
            R.id.audioSettings -> R.id.action_mainSettingsFragment_to_audioSettings
            R.id.nowPlayingSettings -> R.id.action_mainSettingsFragment_to_nowPlayingSettingsFragment
            R.id.personalizeSettings -> R.id.action_mainSettingsFragment_to_personalizeSettingsFragment
            R.id.imageSettings -> R.id.action_mainSettingsFragment_to_imageSettingFragment
            R.id.notificationSettings -> R.id.action_mainSettingsFragment_to_notificationSettingsFragment
            R.id.otherSettings -> R.id.action_mainSettingsFragment_to_otherSettingsFragment
            R.id.aboutSettings -> R.id.action_mainSettingsFragment_to_aboutActivity
            R.id.backup_restore_settings -> R.id.action_mainSettingsFragment_to_backupFragment

            else -> R.id.action_mainSettingsFragment_to_themeSettingsFragment
        }

        // Navigates with no arguments, navigation options or extras.
        controller
            .navigate(direction, null, null, null);


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept by the fragment, and the
        // ad listener so a later load does not reach it; onViewCreated sets it again.
        fhFragmentMainSettingsBinding = null
        // The type check leaves alone a listener of another type that was registered elsewhere.
        if (App.instance.nativeAdListener is NativeSettingCallback) App.instance.nativeAdListener = null
    }

    companion object {
        const val initialValue: Int = 0
    }
}
