package app.crash

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

/**
 * The answer to a crash report upload: once the server took them, the sent reports are deleted.
 */
class CrashReportCallback(val reports: List<InstrumentData>, val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (response.error == null && response.getJSONObject()?.optBoolean("success") == true) {
            reports.forEach { it.clear() }
        }
    }
}
