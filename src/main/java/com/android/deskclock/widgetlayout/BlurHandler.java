/*
 * Runs the background messages of BlurBitmapRelativeLayout on the looper of the thread that
 * created it. The layout is held weakly, so queued messages do not keep a detached view alive, and
 * messages are dropped once it is collected. One message type runs applyBlurWallpaper and another
 * sets the decoded drawable as the background. The other three cache the result in the host
 * HwBlurBaseActivity for PC mode and do nothing under any other context.
 */
package com.android.deskclock.widgetlayout;

import android.os.Handler;
import android.os.Message;

import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.HwBlurBaseActivity;

import java.lang.ref.WeakReference;

class BlurHandler extends Handler {
    static final int CACHE_BLUR_BACKGROUND = 2;
    static final int CACHE_BLUR_BITMAP = 3;
    public static final int CACHE_COMPLETE_BLUR_BITMAP = 4;
    public static final int CACHE_COMPLETE_BLUR_COLOR = 5;
    static final int CALLBACK_BLUR_BACKGROUND = 1;
    /**
     * Weak reference to the layout; each message reads it again and stops if it was collected.
     */
    private WeakReference layoutRef;

    BlurHandler(BlurBitmapRelativeLayout bLayout) {
        layoutRef = new WeakReference<>(bLayout);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        BlurBitmapRelativeLayout bLayout = (BlurBitmapRelativeLayout) layoutRef.get();
        if (bLayout == null) {
            Logger.error("BlurBitmapRelativeLayout", "bLayout is null.");
            return;
        }
        switch (message.what) {
            case CALLBACK_BLUR_BACKGROUND:
                BlurBitmapRelativeLayout.applyBlurWallpaper(bLayout);
                break;
            case CACHE_BLUR_BACKGROUND:
                bLayout.setBackground(bLayout.blurDrawable);
                break;
            case CACHE_BLUR_BITMAP:
                if (bLayout.context instanceof HwBlurBaseActivity) {
                    HwBlurBaseActivity activity = (HwBlurBaseActivity) bLayout.context;
                    // Caches an asset-based drawable with a false flag.
                    activity.saveBlurBitmapForPCMode(bLayout.blurDrawable, false);
                    return;
                }
                break;
            case CACHE_COMPLETE_BLUR_BITMAP:
                if (bLayout.context instanceof HwBlurBaseActivity) {
                    HwBlurBaseActivity activity = (HwBlurBaseActivity) bLayout.context;
                    // A blurred wallpaper drawable is cached with a true flag, together with the
                    // filter color used to darken it.
                    activity.saveBlurBitmapForPCMode(bLayout.blurDrawable, true);
                    int blurFilterColor = bLayout.context.getResources().getColor(R.color.deskclock_background, null);
                    activity.saveBlurFilterColorForPCMode(blurFilterColor);
                    return;
                }
                break;
            case CACHE_COMPLETE_BLUR_COLOR:
                int blurBackgroundColor;
                if (!(bLayout.context instanceof HwBlurBaseActivity)) {
                    return;
                }
                final HwBlurBaseActivity activity = (HwBlurBaseActivity) bLayout.context;
                blurBackgroundColor = bLayout.context.getResources().getColor(R.color.deskclock_background, null);
                // A null drawable is saved with the plain color, matching the case where no
                // blurred bitmap was obtained.
                activity.saveBlurBitmapForPCMode(null, false);
                activity.saveBlurBackgroundColorForPCMode(blurBackgroundColor);
                break;
        }
    }
}
