/* Stand-in for the Huawei framework class android.app.AbsWallpaperManager: only its blur callback type. */
package android.app;

public abstract class AbsWallpaperManager {
    /** Told when the blurred wallpaper has changed. */
    public interface IBlurWallpaperCallback {
        void onBlurWallpaperChanged();
    }
}
