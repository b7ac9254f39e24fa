package sdk

/**
 * Settings of the copied SDK code: whether caught SDK faults are reported.
 */
object SdkSettings {
    @JvmField
    var reportingEnabled = true

    @JvmStatic
    fun isReportingEnabled() = reportingEnabled
}
