package app.util.sdk

import java.io.File
import java.io.FilenameFilter

/**
 * Picks the saved SDK crash report files (crash_log_<time>.json) out of the instrument folder.
 */
class InstrumentFileFilter(val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.matches(Regex("^crash_log_[0-9]+\\.json$"))
}
