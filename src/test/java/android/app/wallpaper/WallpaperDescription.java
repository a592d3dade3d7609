package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * its methods, so loading that shadow on SDK 35 needs the name to resolve. Nothing uses it.
 */
public final class WallpaperDescription {
}
