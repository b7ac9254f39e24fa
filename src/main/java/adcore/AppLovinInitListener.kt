package adcore

/**
 * Marks the ads ready once the AppLovin SDK has initialised.
 */
class AppLovinInitListener(private val adsManager: AdsManager) {
    fun onInitialized() {
        adsManager.isInitialized = true
        adsManager.initCallback?.onInitialized()
    }
}
