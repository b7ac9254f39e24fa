/*
 * Handles uncaught exceptions by walking the throwable's cause chain for a frame that
 * SdkHelper.isFacebookFrame accepts, and if one is found logs the exception and builds an
 * InstrumentData crash report before handing the crash to the wrapped default handler. The
 * companion object later reads stored report files from SdkHelper's report directory, wraps and
 * sorts them, and sends up to five under "crash_reports" through SdkHelper.sendInstrumentsRequest.
 */
package app.crash

import app.util.sdk.InstrumentFileFilter
import app.util.sdk.SdkHelper
import app.util.sdk.SdkUtils
import com.applovin.exoplayer2.j.m_2
import com.facebook.internal.a0_2
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import java.io.File

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only report crashes that have an SDK frame somewhere in the cause chain
        var hasSdkFrame = false
        var throwable: Throwable? = e
        // The label lets the inner loop end the whole walk at the first matching frame.
        cause@ while (throwable != null) {
            for (element in throwable.stackTrace) {
                if (SdkHelper.isFacebookFrame(element)) {
                    hasSdkFrame = true
                    break@cause
                }
            }
            // A cause that is the throwable itself ends the walk instead of looping on it.
            throwable = if (throwable.cause != null && throwable.cause !== throwable) throwable.cause else null
        }

        if (hasSdkFrame) {
            SdkUtils.logException(e)
            InstrumentData(e, InstrumentData.Type.CrashReport).c()
        }
        // The default handler runs whether or not a report was made, so the usual crash handling
        // still happens.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e)
        }
    }

    companion object CrashReportSender {
        private var instance: CrashHandler? = null

        // Sends at most five of the stored valid crash reports
        fun sendCrashReports() {
            if (a0_2.x()) {
                return
            }

            val reportDirectory = SdkHelper.getReportDirectory()
            // A missing directory gives an empty array, so an empty JSON array is still sent.
            val reportFiles = reportDirectory?.listFiles(InstrumentFileFilter(0)) ?: emptyArray<File>()
            val reports = reportFiles
                .map { InstrumentData(it) }
                .filter { it.b() }
                .sortedWith(m_2(1))

            val innerJson = JSONArray()
            for (i in 0..<minOf(reports.size, 5)) {
                innerJson.put(reports[i])
            }

            // The callback gets the whole sorted list, not only the five put into the request.
            val instrumentCallback = CrashReportCallback(reports, 0)

            SdkHelper.sendInstrumentsRequest("crash_reports", innerJson, instrumentCallback)
        }
    }
}
