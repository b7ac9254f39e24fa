package app.util;

/**
 * The object CommonHelpers.instance holds.
 */
public final class SharedInstance {
}
