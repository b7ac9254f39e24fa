/*
 * Reports the current default time zone ID and language code, reading the JVM defaults fresh on
 * each call.
 */
package locale;

import java.util.Locale;
import java.util.TimeZone;

public final class DeviceLocale implements LocaleProvider {

    public DeviceLocale() {}

    @Override
    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
