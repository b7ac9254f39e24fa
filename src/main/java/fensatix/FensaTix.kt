/*
 * Keeps a weak set of objects marked as crashed, which isShielded checks. markCrashed does nothing
 * while enabled is false. When SdkSettings reports that reporting is enabled, the throwable is
 * also analyzed and recorded as instrument data.
 */
package fensatix

import analysis.ErrorAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import sdk.SdkSettings

object FensaTix {
    // Weakly held, so shielded objects can still be garbage collected
    @JvmField
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun markCrashed(crashedObject: Any, t: Throwable?) {
        if (!enabled) {
            return
        }

        // The object is added before the reporting check, so it is shielded even when reporting is
        // off.
        shieldedObjects.add(crashedObject)
        if (SdkSettings.isReportingEnabled()) {
            ErrorAnalyzer.analyze(t)
            InstrumentData(t, InstrumentData.Type.FensaTix).c()
        }
    }

    @JvmStatic
    fun isShielded(obj: Any) = shieldedObjects.contains(obj)
}
