/*
 * Builds a context whose resources use a chosen locale: wrapContext writes the locale into the
 * given context's configuration, using setLocales on API 24 and up, creates a configuration
 * context from it and wraps that in LocaleContextWrapper.
 */
package app.ads

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(context: Context?) : ContextWrapper(context) {

    object LocaleContextBuilder {
        @JvmStatic
        fun wrapContext(context: Context?, locale: Locale?): LocaleContextWrapper {
            var context = context
            context?.let {
                val res = it.resources
                val configuration = res.configuration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(locale)
                    val localeList = LocaleList(locale)
                    // Also replaces the process-wide default LocaleList, not only this context's.
                    LocaleList.setDefault(localeList)
                    configuration.setLocales(localeList)
                } else {
                    configuration.setLocale(locale)
                }
                context = it.createConfigurationContext(configuration)
            }
            // A null context skips the configuration step and yields a wrapper around null.
            return LocaleContextWrapper(context)
        }
    }
}
