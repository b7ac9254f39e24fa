package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its method signatures;
 * SDK 35 lacks it, so the shadow cannot load without this empty stand-in on the test class path.
 */
public final class WallpaperDescription {
}
