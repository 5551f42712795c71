/* Stand-in for the Huawei platform class WallpaperManagerEx: the system's blurred copy of the wallpaper. */
package com.huawei.android.app;

import android.app.AbsWallpaperManager;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class WallpaperManagerEx {
    /** How much the wallpaper is shrunk before it is stretched back, which blurs it. */
    private static final int BLUR_SCALE = 16;

    /** Stock Android keeps no blurred wallpaper, so there is no change to report. */
    public static void setCallback(WallpaperManager manager, AbsWallpaperManager.IBlurWallpaperCallback callback) {
    }

    /** The wallpaper blurred to the size of rect; null when the wallpaper cannot be read. */
    public static Bitmap getBlurBitmap(WallpaperManager manager, Rect rect) {
        Drawable drawable;
        try {
            drawable = manager == null ? null : manager.peekDrawable();
        } catch (SecurityException e) {
            drawable = null;
        }
        if (!(drawable instanceof BitmapDrawable) || rect == null || rect.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, rect.width() / BLUR_SCALE),
                Math.max(1, rect.height() / BLUR_SCALE), true);
        return Bitmap.createScaledBitmap(small, rect.width(), rect.height(), true);
    }
}
