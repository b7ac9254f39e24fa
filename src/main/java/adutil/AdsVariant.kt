/*
 * Process-wide flag, exposed to Java callers as a plain static field.
 */
package adutil

object AdsVariant {
    @JvmField
    var isVariantDev = false
}
