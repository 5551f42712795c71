/*
 * A RelativeLayout whose background is either a bundled picture chosen by the alarm's ringtone
 * title or a blurred copy of the system wallpaper. updateBackground resolves the title on a
 * one-shot executor thread. A recommended title decodes and crops an asset image. Any other title
 * calls scheduleBlurBackground, which queues a BlurHandler message so applyBlurWallpaper runs on
 * the handler's looper. The isNeedHandCallBack flag is set by a blur request and cleared by an
 * asset decode, so a queued blur is dropped once an asset was chosen. In PC mode the result is
 * cached in the host HwBlurBaseActivity and shown from that cache first. Lite devices get a fixed
 * translucent color.
 */
package com.android.deskclock.widgetlayout;

import android.app.AbsWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.os.UserManagerCompat;

import util.text.log.builder.CurveMath;

import com.android.deskclock.RingtoneUtils;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.android.app.WallpaperManagerEx;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.HwBlurBaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlurBitmapRelativeLayout extends RelativeLayout {
    /**
     * Delay in milliseconds before PC-mode cache messages are sent after a background is shown.
     */
    private static final int BLUR_BG_COMPLETE_SHOW_TIME = 500;
    private static final String TAG = "BlurBitmapRelativeLayout";
    /**
     * Current background drawable. It is written on the handler's looper and read by BlurHandler
     * when it sets or caches the background.
     */
    BitmapDrawable blurDrawable;
    private BlurHandler blurHandler;
    Context context;
    /**
     * Volatile because decodeBackground and scheduleBlurBackground write it from the executor
     * thread, and applyBlurWallpaper reads it on the handler's looper.
     */
    private volatile boolean isNeedHandCallBack = false;
    private boolean hasOpenWideGamut = false;
    /**
     * Registered with the wallpaper manager in initWallpaperManager. Each callback requests a
     * fresh blur.
     */
    private AbsWallpaperManager.IBlurWallpaperCallback wallpaperCallback = () -> scheduleBlurBackground();

    private WallpaperManager wallpaperManager;

    public BlurBitmapRelativeLayout(Context context) {
        super(context);
        initWallpaperManager(context);
    }

    public BlurBitmapRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWallpaperManager(context);
    }

    public BlurBitmapRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initWallpaperManager(context);
    }

    /**
     * Crops to the screen's aspect ratio. In landscape, the full bitmap width is kept and a height
     * is scaled to the screen ratio; its top is yOffset, or centered when yOffset is -1. In
     * portrait, the full height is kept and a centered width is cut. For example, a 1080x2340
     * portrait screen and a 1200x1300 bitmap give cropWidth 1080*1300/2340 = 600 and cropX
     * (1200-600)/2 = 300.
     */
    private Bitmap cropBitmapToScreen(Bitmap bitmap, int yOffset, Point point) {
        boolean isPortrait = !AppUtils.isLandscape(getContext());
        int screenWidth = isPortrait ? point.x : point.y;
        int screenHeight = isPortrait ? point.y : point.x;
        Logger.d(TAG, "screenWidth = " + screenWidth + ", screenHeight = " + screenHeight);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int cropWidth, cropHeight, cropX = 0, cropY = 0;
        if (!isPortrait) {
            cropWidth = bitmapWidth;
            cropHeight = (screenHeight * bitmapWidth) / screenWidth;
            if (yOffset == -1) {
                if (bitmapHeight > cropHeight) {
                    cropY = (bitmapHeight - cropHeight) / 2;
                }
            } else {
                cropY = yOffset;
            }
        } else {
            cropWidth = (screenWidth * bitmapHeight) / screenHeight;
            if (bitmapWidth > cropWidth) {
                cropX = (bitmapWidth - cropWidth) / 2;
            }
            cropHeight = bitmapHeight;
            cropY = 0;
        }
        // When the rectangle would run past the bitmap, that axis falls back to the whole bitmap,
        // so createBitmap always gets an in-range area. For example, cropHeight 1300 at yOffset
        // 355 in a 1400-high bitmap gives 1655 > 1400, so the full height from 0 is used.
        if (cropX + cropWidth > bitmapWidth) {
            cropX = 0;
            cropWidth = bitmapWidth;
        }
        if (cropY + cropHeight > bitmapHeight) {
            cropY = 0;
            cropHeight = bitmapHeight;
        }
        Logger.d(TAG, "bitmapHeight = " + cropHeight + ", bitmapWidth = " + cropWidth);
        return Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
    }

    /**
     * Runs on the executor thread started by updateBackground. When the user is unlocked, the
     * title is queried for the uri first and then for its resolved form; otherwise it is read from
     * the uri directly.
     */
    public void setWallpaperForRingtone(Uri uri) {
        String ringtonePath;
        if (UserManagerCompat.isUserUnlocked(getContext())) {
            ringtonePath = RingtoneUtils.queryRingtoneTitle(getContext(), uri);
            if (ringtonePath == null) {
                ringtonePath = RingtoneUtils.getRingtoneTitle(getContext(), RingtoneUtils.resolveRingtoneUri(getContext(), uri));
            }
        } else {
            ringtonePath = RingtoneUtils.getRingtoneTitle(getContext(), uri);
        }

        if (ringtonePath == null) {
            // A missing title becomes "other", which goes to the blurred wallpaper unless the
            // recommended list contains it.
            ringtonePath = "other";
        }

        // One recommended title is excluded and takes the blur path. A recommended title that is
        // not one of the five listed names returns without requesting any background.
        if (RingtoneUtils.getRecommendedRingtones(getContext()).contains(ringtonePath) && !"小艺闹铃".equals(ringtonePath)) {
            String wallpaperPath;
            // Passed as yOffset to cropBitmapToScreen: 0 crops from the top, -1 centers, and other
            // values start the crop at that row.
            int offset = 0;
            if ("Forest Melody".equals(ringtonePath)) {
                wallpaperPath = "wallpaper/forest_melody.webp";
            } else if ("Ocean Whisper".equals(ringtonePath)) {
                wallpaperPath = "wallpaper/ocean.webp";
                offset = 195;
            } else if ("Morning Light".equals(ringtonePath)) {
                wallpaperPath = "wallpaper/morning.webp";
                offset = 355;
            } else if ("Cuckoo".equals(ringtonePath)) {
                wallpaperPath = "wallpaper/cuckoo.webp";
            } else if ("Aegean Sea".equals(ringtonePath)) {
                wallpaperPath = "wallpaper/aegean_sea.webp";
                offset = -1;
            } else {
                Logger.d(TAG, "not recommend Ringtone ");
                return;
            }
            decodeBackground(wallpaperPath, offset);
            return;
        }
        Logger.d(TAG, "not recommend Ringtone ");
        scheduleBlurBackground();
    }

    /**
     * Clearing the flag first makes any blur request still queued return early in
     * applyBlurWallpaper, so the asset picture is not replaced.
     */
    private void decodeBackground(String assetPath, int offset) {
        isNeedHandCallBack = false;
        InputStream inputStream = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels.
        options.inSampleSize = 2;
        if (hasOpenWideGamut) {
            // Display P3 decoding is used only after setHasOpenWideGamut(true).
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        try {
            inputStream = getContext().getAssets().open(assetPath);
            Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            Point point = AndroidSystemUtils.getRealDisplaySize(getContext());
            if (decodedBitmap == null || point == null) {
                Logger.error(TAG, "bitmap or point is null");
                // Falls back to the blurred wallpaper, which sets the flag again.
                scheduleBlurBackground();
                return;
            }
            Bitmap croppedBitmap = cropBitmapToScreen(decodedBitmap, offset, point);
            // This runs on the executor thread, so the drawable and background are set through
            // the handler rather than directly.
            blurHandler.post(() -> {
                blurDrawable = new BitmapDrawable(getResources(), croppedBitmap);
                Logger.d(TAG, "decodeBackground create mDrawable");
                // Sent from inside the posted runnable, so blurDrawable is already set when the
                // message is handled.
                blurHandler.sendEmptyMessage(BlurHandler.CACHE_BLUR_BACKGROUND);
                if (AppUtils.isPcMode(context)) {
                    blurHandler.sendEmptyMessageDelayed(BlurHandler.CACHE_BLUR_BITMAP, BLUR_BG_COMPLETE_SHOW_TIME);
                }
            });
        } catch (IOException e) {
            // On an I/O or memory failure no fallback is scheduled, and the current background
            // stays.
            Logger.error(TAG, "decodeBackground IOException");
        } catch (OutOfMemoryError e) {
            Logger.error(TAG, "Out of memory loading the current wallpaper");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.error(TAG, "decodeBackground IOException");
                }
            }
        }
    }

    /**
     * Called by every constructor. The handler is created here, so it exists before any request is
     * scheduled. Callback registration is skipped on lite devices.
     */
    private void initWallpaperManager(Context context) {
        wallpaperManager = null;
        wallpaperManager = getContext().getSystemService(WallpaperManager.class);
        if (!UIUtils.isLiteDevice()) {
            WallpaperManagerEx.setCallback(wallpaperManager, wallpaperCallback);
        }
        blurHandler = new BlurHandler(this);
        this.context = context;
    }

    /**
     * Static entry point used by BlurHandler on the handler's looper.
     */
    static void applyBlurWallpaper(BlurBitmapRelativeLayout blurBitmapRelativeLayout) {
        CurveMath.logBoolean(CurveMath.builder("setBlurWallpaperBackground isNeedHandCallBack = "),
                blurBitmapRelativeLayout.isNeedHandCallBack, TAG);
        // A false flag means an asset decode started after this request, so the blur is dropped.
        if (!blurBitmapRelativeLayout.isNeedHandCallBack) {
            return;
        }
        if (blurBitmapRelativeLayout.wallpaperManager == null) {
            Logger.error(TAG, "setBlurWallpaperBackground -> mWallpaperManager is null");
            return;
        }
        // The previous drawable is released before a new one is requested. Its bitmap may still be
        // shown or cached, so it is left to the garbage collector.
        blurBitmapRelativeLayout.blurDrawable = null;
        Point windowPoint = AndroidSystemUtils.getRealDisplaySize(blurBitmapRelativeLayout.getContext());
        boolean isLandscape = AppUtils.isLandscape(blurBitmapRelativeLayout.getContext());
        if (windowPoint == null) {
            Logger.error(TAG, "set background failed point is null");
            return;
        }
        // The blur rectangle uses the screen size, with axes swapped in landscape in the same way
        // as cropBitmapToScreen.
        int width = isLandscape ? windowPoint.y : windowPoint.x;
        int height = isLandscape ? windowPoint.x : windowPoint.y;
        Rect rect = new Rect(0, 0, width, height);
        Bitmap bitmap = WallpaperManagerEx.getBlurBitmap(blurBitmapRelativeLayout.wallpaperManager, rect);
        // A background is set only when the context is an HwBlurBaseActivity; otherwise the
        // current background is left.
        if (blurBitmapRelativeLayout.context instanceof HwBlurBaseActivity) {
            int fallbackColor = blurBitmapRelativeLayout.getResources().getColor(R.color.deskclock_background, null);
            if (bitmap != null) {
                blurBitmapRelativeLayout.blurDrawable = new BitmapDrawable(blurBitmapRelativeLayout.getResources(), bitmap);
                Resources res = blurBitmapRelativeLayout.getResources();
                int color = res.getColor(R.color.deskclock_background);
                // DARKEN keeps, per channel, the darker of the bitmap and the background color, so
                // bright parts of the wallpaper are toned down to that color.
                blurBitmapRelativeLayout.blurDrawable.setColorFilter(color, PorterDuff.Mode.DARKEN);
                blurBitmapRelativeLayout.setBackground(blurBitmapRelativeLayout.blurDrawable);
                if (AppUtils.isPcMode(blurBitmapRelativeLayout.context)) {
                    // In PC mode, the drawable and filter color are cached after the delay.
                    blurBitmapRelativeLayout.blurHandler.sendEmptyMessageDelayed(BlurHandler.CACHE_COMPLETE_BLUR_BITMAP, BLUR_BG_COMPLETE_SHOW_TIME);
                }
                return;
            } else {
                Logger.d(TAG, "bitmap is null.");
                // Without a blurred bitmap, the plain background color is shown. In PC mode that
                // color is cached at once.
                blurBitmapRelativeLayout.setBackgroundColor(fallbackColor);
                if (AppUtils.isPcMode(blurBitmapRelativeLayout.context)) {
                    blurBitmapRelativeLayout.blurHandler.sendEmptyMessage(BlurHandler.CACHE_COMPLETE_BLUR_COLOR);
                    return;
                }
            }
        }
    }

    /**
     * Prefers the cached drawable, then the cached color. A color of 0 counts as no cache and is
     * only logged.
     */
    private void restoreCachedBackground() {
        if (!(context instanceof HwBlurBaseActivity)) {
            return;
        }
        HwBlurBaseActivity hwBlurBaseActivity = (HwBlurBaseActivity) context;
        Drawable blurBitmap = hwBlurBaseActivity.getBlurBitmapForPCMode();
        if (blurBitmap != null) {
            setBackground(blurBitmap);
        } else if (hwBlurBaseActivity.getBlurBackgroundColorForPCMode() != 0) {
            setBackgroundColor(hwBlurBaseActivity.getBlurBackgroundColorForPCMode());
        } else {
            Logger.error(TAG, "updateBackgroundWithCache in other case");
        }
    }

    /**
     * Any queued request is removed first, so at most one blur message is pending and repeated
     * calls collapse into one. The method only sends a message, so the executor thread can call
     * it.
     */
    private void scheduleBlurBackground() {
        isNeedHandCallBack = true;
        if (blurHandler.hasMessages(BlurHandler.CALLBACK_BLUR_BACKGROUND)) {
            blurHandler.removeMessages(BlurHandler.CALLBACK_BLUR_BACKGROUND);
        }
        blurHandler.sendEmptyMessage(BlurHandler.CALLBACK_BLUR_BACKGROUND);
    }

    public void setHasOpenWideGamut(boolean enabled) {
        CurveMath.logPrefixedBoolean("setHasOpenWideGamut = ", enabled, TAG);
        hasOpenWideGamut = enabled;
    }

    private void recycleBlurDrawable() {
        if (blurDrawable != null) {
            blurDrawable.clearColorFilter();
            Bitmap bitmap = blurDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            blurDrawable = null;
        }
    }

    public void updateBackground(Uri uri) {
        Logger.d(TAG, "updateBackGround alarmUri = " + uri);
        if (UIUtils.isLiteDevice()) {
            setBackgroundColor(getResources().getColor(R.color.transparency_80_color));
            return;
        }
        if (AppUtils.isPcMode(context)) {
            restoreCachedBackground();
        }
        // Each call creates its own single-thread executor. shutdown lets the queued lookup finish
        // and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> setWallpaperForRingtone(uri));
        executor.shutdown();
    }

    /**
     * Unlike updateBackground, this always asks for the blurred wallpaper and schedules it
     * directly on the calling thread.
     */
    public void refreshBackground() {
        if (UIUtils.isLiteDevice()) {
            setBackgroundColor(getResources().getColor(R.color.transparency_80_color));
            return;
        }
        if (AppUtils.isPcMode(context)) {
            restoreCachedBackground();
        }
        scheduleBlurBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages and posted runnables are removed first, so nothing sets a background
        // after detach. The background and drawable callback are cleared before the bitmap is
        // recycled, so the recycled bitmap is no longer drawn.
        blurHandler.removeCallbacksAndMessages(null);
        setBackground(null);
        if (blurDrawable != null) {
            blurDrawable.setCallback(null);
        }
        recycleBlurDrawable();
    }

}
