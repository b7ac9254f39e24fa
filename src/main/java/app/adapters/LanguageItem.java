/*
 * Immutable language entry: a code matched against the selected language, and a display name.
 */
package app.adapters;

public final class LanguageItem {
    public final String code;
    public final String name;

    public LanguageItem(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
