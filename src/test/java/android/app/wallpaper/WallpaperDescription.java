package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18's ShadowWallpaperManager names this Android 16 class, which the
 * Android 15 framework jar lacks, so WallpaperManager cannot load under Robolectric without it.
 * Nothing uses it.
 */
public final class WallpaperDescription {
}
