/*
 * Acts as the Android application object. On creation it sets up dependency injection, one-time
 * theme defaults, wallpaper-driven accent colours, launcher shortcuts, billing and the ad SDKs, in
 * that order. It also holds the app's shared interstitial and native ad slots for screens to use.
 * Each interstitial slot follows one path: a load method checks the removed-ads preference and a
 * remote-config switch, keeps a ready ad or requests a new one, and a show method either shows a
 * ready ad or calls the caller's next action at once. Home and open-song taps go through counters
 * that decide when to load and when to show.
 */
package vit.musicplayer.mp3player.imusic

import adapp.AdsApplication
import app.ads.ChangePlayerAdCallback
import app.ads.HomeAdCallback
import app.ads.OpenSongAdCallback
import adcore.AdsConfig
import adcore.AdsManager
import adcore.AppLovinInitListener
import ads.admob.EmptyInitListener
import ads.admob.InterstitialManager
import adtype.InterstitialAdHolder
import adutil.AdsVariant
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.billing.BillingManager
import billing.LicenseManager
import callbacks.LoadCallback
import callbacks.NextActionCallback
import com.ads.control.admob.AppOpenManager
import com.android.billingclient.api.BillingClient
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import adcore.AdCallback
import common.CompatUtil
import app.util.FullScreenAdCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.splash.SplashAdManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.util.sdk.SdkHelper
import remote.RemoteConfigManager
import shortcuts.ShortcutFactoryFirst
import shortcuts.ShortcutFactorySecond
import shortcuts.ShortcutFactoryThird
import app.config.Prefs
import vit.musicplayer.mp3player.imusic.helper.WallpaperAccentManager
import vit.musicplayer.mp3player.imusic.product.splash.SplashActivity
import vit.musicplayer.mp3player.imusic.service.schedule.NotificationSchedule
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

class App : AdsApplication() {

    /**
     * Assigned in onCreate; onTerminate reads it, so it must not be touched before onCreate runs.
     */
    lateinit var billingManager: LicenseManager

    var nativeAdMain: NativeAd? = null
    var nativeAdCallbackMain: LoadCallback? = null

    var nativeHomeAd: NativeAd? = null
    /**
     * Told once, when loadNativeHomeAd finishes. It is read at that moment, so a listener set
     * later is not called and must check nativeHomeAd itself.
     */
    var nativeHomeListener: LoadCallback? = null

    var nativeAdPlayback: NativeAd? = null
    var nativeAdListener: LoadCallback? = null

    var homeInterstitialAd: InterstitialAdHolder? = null
    /**
     * Taps counted since the last home interstitial was shown; showHomeInterstitialNow resets it
     * to 0.
     */
    var homeClickCount = 0

    var openSongInterstitialAd: InterstitialAdHolder? = null
    /**
     * Taps counted since the last open-song interstitial was shown; showOpenSongInterstitialNow
     * resets it to 0.
     */
    var openSongClickCount = 0

    var saveEditInterstitialAd: InterstitialAdHolder? = null
    var changePlayerInterstitialAd: InterstitialAdHolder? = null


    var inBackground = false

    private val wallpaperAccentManager = WallpaperAccentManager(this)

    var homeAdUnitId: String = ""
    /**
     * Stays true until the first home interstitial is actually shown. Until then the shorter
     * first-round schedule applies.
     */
    var firstShowHome = true

    var openSongAdUnitId: String = ""
    /**
     * While true, every open-song tap tries to show an ad right away. It turns false once one is
     * shown.
     */
    var firstShowOpenSong = true

    var saveEditAdUnitId: String = ""

    var changePlayerAdUnitId: String = ""


    companion object {
        lateinit var instance: App

        /** The application, or null before it is created. */
        @JvmStatic
        val context: Context?
            get() = if (this::instance.isInitialized) instance else null
    }

    // First round: load on the first click, show from the second. Later rounds: load on the second click, show from the third.
    fun showHomeInterstitial(activity: FragmentActivity, callback: NextActionCallback) {
        // The removed-ads purchase flag and the remote switch both bypass the ad entirely, and
        // neither changes the tap counter.
        val isRemoveAds = Prefs.getBoolean("REMOVED_ADS", false)
        // Each ad method creates the remote config holder on demand, so it works even if nothing
        // has created it yet.
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        val isShowAds = RemoteConfigManager.instance!!.isEnabled("Interstitial_function_home")
        if (isRemoveAds || !isShowAds) {
            callback.onNextAction()
            return
        }
        homeClickCount++
        if (AdCallback.logAdEvents) Log.d("CheckFullHome", "firstShowHome: $firstShowHome , countClick: $homeClickCount")
        if (firstShowHome) {
            when (homeClickCount) {
                1 -> {
                    loadHomeInterstitial()
                    callback.onNextAction()
                }
                else -> {
                    showHomeInterstitialNow(activity, callback)
                }
            }
        } else {
            when (homeClickCount) {
                // Later rounds: tap 1 only continues. It then falls into the else below, where the
                // >= 3 test fails, so nothing more happens for it.
                1 -> callback.onNextAction()
            }

            when (homeClickCount) {
                // Tap 2 starts loading, so by tap 3 the ad has had time to arrive. For example,
                // taps 1, 2 and 3 give: continue, load and continue, show (or continue if it is
                // not ready yet).
                2 -> {
                    loadHomeInterstitial()
                    callback.onNextAction()
                }
                else -> {
                    when {
                        homeClickCount >= 3 -> {
                            showHomeInterstitialNow(activity, callback)
                        }
                    }
                }
            }
        }
    }

    fun showOpenSongInterstitial(activity: FragmentActivity, callback: NextActionCallback) {
        val isRemoveAds = Prefs.getBoolean("REMOVED_ADS", false)
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        val isShowAds = RemoteConfigManager.instance!!.isEnabled("Interstitial_open_song")
        if (isRemoveAds || !isShowAds) {
            callback.onNextAction()
            return
        }
        openSongClickCount++
        if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "firstShowOpenSong: $firstShowOpenSong , countClick:$openSongClickCount")
        // In the first round this tries to show on every tap, including the first, without
        // starting a load. If no ready ad is held, the tap just continues and the counter keeps
        // rising.
        if (firstShowOpenSong) {
            showOpenSongInterstitialNow(activity, callback)
        } else {
            when (openSongClickCount) {
                1 -> callback.onNextAction()
            }

            // Same later-round schedule as home: tap 1 continues, tap 2 loads and continues, tap 3
            // and after show.
            when (openSongClickCount) {
                2 -> {
                    loadOpenSongInterstitial()
                    callback.onNextAction()
                }
                else -> {
                    when {
                        openSongClickCount >= 3 -> {
                            showOpenSongInterstitialNow(activity, callback)
                        }
                    }
                }
            }
        }
    }

    fun loadHomeInterstitial() {
        val isRemoveAds = Prefs.getBoolean("REMOVED_ADS", false)
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        val isShowAds = RemoteConfigManager.instance!!.isEnabled("Interstitial_function_home")
        if (isRemoveAds || !isShowAds) {
            return
        }
        // A holder that is already ready is kept, so repeated calls do not throw away an unshown
        // ad.
        if (homeInterstitialAd?.isReady() == true) {
            if (AdCallback.logAdEvents) Log.d("CheckFullHome", "Full loaded. Not Load New")
            return
        }

        // mediationProvider 0 picks the per-slot unit id. Any other value uses the shared AppLovin
        // interstitial id. onCreate sets the provider to 0 before config() hands the config to
        // AdsManager.
        homeAdUnitId = if(AdsManager.getInstance().adConfig.mediationProvider==0) getString(R.string.Interstitial_function_home) else getString(R.string.applovin_inter);
        if (AdCallback.logAdEvents) Log.d("CheckFullHome", "Load Full New")
        // The returned holder replaces any earlier one that was not ready.
        homeInterstitialAd = AdsManager.getInstance().loadInterstitial(this, homeAdUnitId)
    }

    fun loadOpenSongInterstitial() {
        val isRemoveAds = Prefs.getBoolean("REMOVED_ADS", false)
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        val isShowAds = RemoteConfigManager.instance!!.isEnabled("Interstitial_open_song")
        if (isRemoveAds || !isShowAds) {
            return
        }
        if (openSongInterstitialAd?.isReady() == true) {
            if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "Full loaded. Not Load New")
            return
        }
        openSongAdUnitId = if(AdsManager.getInstance().adConfig.mediationProvider==0) getString(R.string.Interstitial_open_song) else getString(R.string.applovin_inter);
        if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "Load Full New")
        openSongInterstitialAd = AdsManager.getInstance().loadInterstitial(this, openSongAdUnitId)
    }

    fun loadSaveEditInterstitial() {
        val isRemoveAds = Prefs.getBoolean("REMOVED_ADS", false)
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        val isShowAds = RemoteConfigManager.instance!!.isEnabled("Interstitial_save_edit")
        if (isRemoveAds || !isShowAds) {
            return
        }
        if (saveEditInterstitialAd?.isReady() == true) {
            if (AdCallback.logAdEvents) Log.d("CheckSaveEdit", "Full loaded. Not Load New")
            return
        }
        saveEditAdUnitId = if(AdsManager.getInstance().adConfig.mediationProvider==0) getString(R.string.Interstitial_save_edit) else getString(R.string.applovin_inter);
        if (AdCallback.logAdEvents) Log.d("CheckSaveEdit", "Load Full New")
        saveEditInterstitialAd = AdsManager.getInstance().loadInterstitial(this, saveEditAdUnitId)
    }

    /** Loads the change-player interstitial where the player change is offered; the same rules as save edit. */
    fun loadChangePlayerInterstitial() {
        if (RemoteConfigManager.instance == null) {
            RemoteConfigManager.instance = RemoteConfigManager()
        }
        if (Prefs.getBoolean("REMOVED_ADS", false) || !RemoteConfigManager.instance!!.isEnabled("Interstitial_change_player")) {
            return
        }
        if (changePlayerInterstitialAd?.isReady() == true) {
            return
        }
        changePlayerAdUnitId = if (AdsManager.getInstance().adConfig.mediationProvider == 0) getString(R.string.Interstitial_change_player) else getString(R.string.applovin_inter)
        changePlayerInterstitialAd = AdsManager.getInstance().loadInterstitial(this, changePlayerAdUnitId)
    }

    fun loadNativeHomeAd() {
        val isRemoveAds = Prefs.getBoolean("REMOVED_ADS", false)
        // Unlike the interstitial loaders, this checks only the removed-ads flag, not a remote
        // switch. Once one ad is held, no further load happens while it stays non-null.
        if (nativeHomeAd != null || isRemoveAds) {
            return
        }
        if (AdCallback.logAdEvents) Log.d("CheckPreloadAds", "loadNativeHome New")
        InterstitialManager.getInstance().loadNativeAd(
            this,
            getString(R.string.Native_home),
            object : AdCallback() {
                // Only the loaded event is overridden, so a failed load leaves nativeHomeAd null
                // and the listener is not called.
                override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                    if (AdCallback.logAdEvents) Log.d("CheckPreloadAds", "nativeHome load success")
                    nativeHomeAd = unifiedNativeAd
                    nativeHomeListener?.onLoaded()
                }
            }
        )
    }

    fun scheduleWorker() {
        // Runs on the main-thread app scope; its SupervisorJob keeps a failure here from
        // cancelling other work in the same scope.
        appScope.launch {
            NotificationSchedule.scheduleNotifications(this@App)
            // Order matters: cancelAllWork drops every WorkManager request this app has enqueued
            // so far. Only work enqueued after this line survives it.
            WorkManager.getInstance(this@App).cancelAllWork()
            SdkHelper.scheduleDailyNotification(10, this@App)
            SdkHelper.scheduleDailyNotification(19, this@App)
        }
    }

    fun showChangePlayerInterstitial(activity: FragmentActivity, callback: NextActionCallback) {
        val ad = changePlayerInterstitialAd
        if (ad != null) {
            if (ad.isReady()) {
                // Unlike home and open song, no counter or first-round flag is reset here; the
                // choice rests only on whether the ad is ready.
                AdsManager.getInstance().showInterstitial(activity, changePlayerInterstitialAd, ChangePlayerAdCallback(callback))
            } else {
                if (AdCallback.logAdEvents) Log.d("CheckFullChangePlayer", "Full not Ready")
                callback.onNextAction()
            }
        } else {
            if (AdCallback.logAdEvents) Log.d("CheckFullChangePlayer", "Full null")
            callback.onNextAction()
        }
    }

    fun showHomeInterstitialNow(activity: FragmentActivity, callback: NextActionCallback) {
        val ad = homeInterstitialAd
        if (ad != null) {
            if (ad.isReady()) {
                // The round flag and counter are reset only when an ad really is shown. A tap that
                // finds no ready ad leaves the count rising.
                firstShowHome = false
                homeClickCount = 0
                // The caller's next action is handed to HomeAdCallback rather than called here, so
                // the flow resumes through that callback.
                AdsManager.getInstance().showInterstitial(activity, homeInterstitialAd, HomeAdCallback(callback))
            } else {
                if (AdCallback.logAdEvents) Log.d("CheckFullHome", "Full not Ready")
                callback.onNextAction()
            }
        } else {
            if (AdCallback.logAdEvents) Log.d("CheckFullHome", "Full null")
            callback.onNextAction()
        }
    }

    fun showOpenSongInterstitialNow(activity: FragmentActivity, callback: NextActionCallback) {
        val ad = openSongInterstitialAd
        if (ad != null) {
            if (ad.isReady()) {
                // Resetting here moves open-song taps to the later-round schedule, where loading
                // happens on tap 2.
                firstShowOpenSong = false
                openSongClickCount = 0
                AdsManager.getInstance().showInterstitial(activity, openSongInterstitialAd, OpenSongAdCallback(callback))
            } else {
                if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "Full not Ready")
                callback.onNextAction()
            }
        } else {
            if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "Full null")
            callback.onNextAction()
        }
    }

    fun showSaveEditInterstitial(activity: Activity, callback: NextActionCallback) {
        val ad = saveEditInterstitialAd
        if (ad != null) {
            if (ad.isReady()) {
                // FullAdCallback forwards onNextAction to the caller but only logs a failed show.
                AdsManager.getInstance().showInterstitial(activity, saveEditInterstitialAd, FullAdCallback(callback))
            } else {
                if (AdCallback.logAdEvents) Log.d("CheckSaveEdit", "Full not Ready")
                callback.onNextAction()
            }
        } else {
            if (AdCallback.logAdEvents) Log.d("CheckSaveEdit", "Full null")
            callback.onNextAction()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so the companion context and anything Koin builds from it see a live
        // application.
        instance = this
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }

        // Theme defaults are written once per theme config version
        val themePrefs = getSharedPreferences("[[example_app-theme-helper]]", Context.MODE_PRIVATE)
        val isThemeConfigured: Boolean
        // Defaults are written once per config version: a fresh install reads -1, so 3 > -1 writes
        // them and stores 3. Later launches read 3 and skip. Raising the 3 would write the
        // defaults again on the next start.
        if (3 > themePrefs.getInt("is_configured_version", -1)) {
            val editor = themePrefs.edit()
            editor.putInt("is_configured_version", 3)
            editor.apply()
            isThemeConfigured = false
        } else {
            isThemeConfigured = true
        }
        if (!isThemeConfigured) {
            val editor = CompatUtil.prefs(this).edit()
            editor.putInt("accent_color", ContextCompat.getColor(this, R.color.default_color_theme))
            editor.putBoolean("apply_primary_navbar", true)
            // commit writes synchronously, so the accent colour is stored before any screen reads
            // it.
            editor.putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true).commit()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val wallpaperManager = WallpaperManager.getInstance(wallpaperAccentManager.context)
            // The accent is refreshed on each start. Live updates from later wallpaper changes are
            // added only when the user's wallpaper_accent preference is on.
            wallpaperAccentManager.updateAccent()
            val wallpaperAccentDefault =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !CompatUtil.isWallpaperAccentUnsupported()
            if (PreferenceUtil.sharedPreferences.getBoolean("wallpaper_accent", wallpaperAccentDefault)) {
                // The listener runs on the main looper. onTerminate removes the same listener
                // object.
                wallpaperManager.addOnColorsChangedListener(
                    wallpaperAccentManager.onColorsChangedListener,
                    Handler(Looper.getMainLooper())
                )
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = ContextCompat.getSystemService(
                this,
                ShortcutManager::class.java
            )
            if (shortcutManager != null) {
                // Setting the list replaces all dynamic shortcuts the app published before, so on
                // every start exactly these three are present.
                shortcutManager.dynamicShortcuts = listOf(
                    ShortcutFactoryFirst(this).buildShortcutInfo(),
                    ShortcutFactorySecond(this).buildShortcutInfo(),
                    ShortcutFactoryThird(this).buildShortcutInfo()
                )
            }
        }

        // Reading this lazy property also creates appScope, which is declared further down.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleListener)

        billingManager = LicenseManager(this)

        // With readAgain false, the XML defaults are applied only if this has not been done
        // before, so user choices are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.pref_now_playing_screen, false)
        // Turns off all the guarded ad logging in this class.
        AdCallback.logAdEvents = false
        // Must come before the first Prefs read, here the removed-ads check below and later every
        // ad method.
        Prefs.sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

        val appOpenManager: AppOpenManager = AppOpenManager.f()
        val ignoredActivities = SplashActivity::class.java
        Log.d("AppOpenManager", "disableAppResumeWithActivity: " + ignoredActivities.name)
        appOpenManager.n.add(ignoredActivities)
        InterstitialManager.getInstance().showCount = 0

        val productsInApp = ArrayList<String>()
        productsInApp.add(getString(R.string.id_remove_ads))
        val productsSub = ArrayList<String>()
        val purchaseManager = BillingManager.getInstance()
        // isVariantDev is read here before config() assigns it from the ad config, so this sees
        // whatever value it held at this point.
        if (AdsVariant.isVariantDev) {
            // Google Play's static test product, added only for dev builds.
            productsInApp.add("android.test.purchased")
        }
        // The subscription list is empty, so only the in-app products above are built.
        purchaseManager.subsProducts = BillingManager.buildProducts("subs", productsSub)
        purchaseManager.inAppProducts = BillingManager.buildProducts("inapp", productsInApp)
        // enablePendingPurchases lets purchases that are not yet paid reach the purchase listener
        // as pending.
        val billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseManager.purchaseListener)
            .enablePendingPurchases()
            .build()
        purchaseManager.billingClient = billingClient
        // startConnection is asynchronous, and its result reaches billingStateListener.
        billingClient.startConnection(purchaseManager.billingStateListener)

        val adConfig = aperoAdConfig
        // 0 sends config() down the Google Mobile Ads branch, and it also makes the load methods
        // pick their per-slot unit ids.
        adConfig.mediationProvider = 0
        adConfig.isVariantDev = false
        // Resume ads are enabled only for users who have not bought ad removal. Otherwise
        // adResumeEnabled keeps its earlier value.
        if (!Prefs.getBoolean("REMOVED_ADS", false)) {
            aperoAdConfig.adResumeId = getString(R.string.App_open_resume)
            aperoAdConfig.adResumeEnabled = true
        }
        aperoAdConfig.testDeviceIds = testDeviceList

        // Runs last, because it hands the fully set config to AdsManager.
        config()
    }

    override fun onTerminate() {
        // Android does not call onTerminate on production devices, so this cleanup runs only in
        // emulated processes.
        super.onTerminate()
        val billingProcessor = billingManager.billingProcessor
        if (billingProcessor.isConnected()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection")
            billingProcessor.billingClient.endConnection()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WallpaperManager.getInstance(wallpaperAccentManager.context)
                .removeOnColorsChangedListener(wallpaperAccentManager.onColorsChangedListener)
        }
    }

    /**
     * Lazy, so it is built on first use even though onCreate runs before this declaration is
     * reached in the file.
     */
    private val appScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    private val applicationLifecycleListener by lazy {
        ApplicationLifecycleListener(this, appScope)
    }

    private fun config() {
        val adConfig: AdsConfig? = aperoAdConfig

        val adsManager = AdsManager.getInstance()
        // Throwing here stops app start-up instead of leaving the load methods to read a config
        // that was never set.
        if (adConfig == null) {
            throw RuntimeException("cant not set AperoAdConfig null")
        }
        // The load methods read mediationProvider from this config, so they depend on this line
        // having run.
        adsManager.adConfig = adConfig

        AdsVariant.isVariantDev = adConfig.isVariantDev
        Log.i("AperoAd", "Config variant dev: " + AdsVariant.isVariantDev)
        if (adConfig.mediationProvider == 0) {
            val interstitialManager = InterstitialManager.getInstance()
            val testDeviceIds = adConfig.testDeviceIds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String = Application.getProcessName()
                // From Android P, processes of one app may not share a WebView data directory. Any
                // process other than the main one, named after the package, gets its own suffix
                // before ad SDKs create WebViews.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            // EmptyInitListener ignores completion, and isInitialized is set just below without
            // waiting for it. So the flag means set-up was started, not that the SDK finished.
            MobileAds.initialize(this, EmptyInitListener())
            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
            // Requests from the configured test devices are served as test ads.
            MobileAds.setRequestConfiguration(requestConfiguration)
            interstitialManager.context = this

            // Only true when onCreate enabled resume ads for users without the remove-ads
            // purchase.
            if (adConfig.adResumeEnabled) {
                val appOpenManager: AppOpenManager = AppOpenManager.f()
                val application = adConfig.application
                val adResumeId = adConfig.adResumeId
                appOpenManager.m = false
                appOpenManager.h = application
                // Registered both for activity callbacks and as a process lifecycle observer.
                application.registerActivityLifecycleCallbacks(appOpenManager)
                ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
                appOpenManager.f = adResumeId
            }
            adsManager.isInitialized = true
            // Any callback registered before this point is told right away. One set later is not
            // called from here.
            adsManager.initCallback?.onInitialized()
        } else if(adConfig.mediationProvider==1){
            val appLovinHelper = SplashAdManager.getInstance()
            val initListener = AppLovinInitListener(adsManager)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String = Application.getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            AppLovinSdk.getInstance( this ).mediationProvider = "max"
            AppLovinSdk.initializeSdk( this ) { initListener.onInitialized() }
            appLovinHelper.context = this
        }

        // Both settings apply whichever provider branch ran.
        InterstitialManager.getInstance().showLoadingDialog = true

        InterstitialManager.getInstance().adsDisabled = false

        Handler().postDelayed({
            if (AdCallback.logAdEvents) Log.d("LicenseManager", "BillingProcessor")
        }, 5000)

    }

    /**
     * Wraps the caller's next action for the save-edit interstitial.
     */
    class FullAdCallback(private val callback: NextActionCallback) : FullScreenAdCallback() {
        override fun onNextAction() {
            if (AdCallback.logAdEvents) Log.d("CheckSaveEdit", "onNextAction")
            callback.onNextAction()
        }

        /**
         * This override does not call the wrapped callback, so after a failed show the caller
         * continues only if onNextAction is also called.
         */
        override fun onAdFailedToShow() {
            if (AdCallback.logAdEvents) Log.d("CheckSaveEdit", "onAdFailedToShow")
        }

    }

}
