/*
 * AppLovinInitListener calls this after setting AdsManager.isInitialized to true.
 */
package adcore

fun interface AdsInitCallback {
    fun onInitialized()
}
