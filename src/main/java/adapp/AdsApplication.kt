package adapp

import adcore.AdsConfig
import android.app.Application

/**
 * Base Application of the ads set-up: holds the ads configuration and the test devices.
 */
open class AdsApplication : Application() {
    lateinit var aperoAdConfig: AdsConfig
    val testDeviceList: MutableList<String> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        aperoAdConfig = AdsConfig(this)
    }
}
