package locale;

/**
 * The device's time zone and language.
 */
public interface LocaleProvider {
    String getTimeZoneId();

    String getLanguage();
}
