/*
 * A base activity that switches the window to wide-colour-gamut mode at creation when the screen
 * supports it. It also stores a blurred background bitmap plus background and filter colours for
 * callers to read back. The saved bitmap is a private copy, so the activity owns it and recycles
 * it on the next save and on destroy. When the save asked for a colour filter, the getter applies
 * a DARKEN filter with the saved filter colour.
 */
package com.huawei.deskclock.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.android.util.Logger;

public class HwBlurBaseActivity extends Activity {
    private static final String TAG = "HwBlurBaseActivity";
    private BitmapDrawable mDrawable;
    private int mFilterColor;
    private boolean mHasColorFilter = false;
    private int mBackgroundColor = 0;

    /**
     *  save background color
     * @param backgroundColor backgroundColor
     */
    public void saveBlurBackgroundColorForPCMode(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    /**
     * save blur bitmap and colorFilter's param
     * @param blurBitmapDrawable blurBitmapDrawable
     * @param hasColorFilter hasColorFilter
     */
    public void saveBlurBitmapForPCMode(BitmapDrawable blurBitmapDrawable, boolean hasColorFilter) {
        // The filter flag is recorded even for a null drawable, and in that case the previously
        // saved bitmap is kept.
        mHasColorFilter = hasColorFilter;
        if (blurBitmapDrawable == null) {
            Logger.d(TAG, "saveBlurBitmapForPCMode -> bitmapDrawable is null");
            return;
        }

        clearBlurBitmapForPCMode();
        Bitmap mapCopy = blurBitmapDrawable.getBitmap();
        // A mutable copy lets recycling here leave the caller's bitmap untouched.
        Bitmap bitmap = mapCopy.copy(mapCopy.getConfig(), true);
        mDrawable = new BitmapDrawable(getResources(), bitmap);
    }

    private void clearBlurBitmapForPCMode() {
        if (mDrawable != null) {
            // After recycle the pixel memory is released, so the old drawable must not be drawn
            // again, which is why the field is cleared.
            mDrawable.clearColorFilter();
            Bitmap bitmap = mDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            mDrawable = null;
        }
    }

    private void initWideColor() {
        if (isSupportWideGamut()) {
            Logger.info(TAG, "device is Support Wide Gamut");
            getWindow().setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
        }
    }

    private boolean isSupportWideGamut() {
        return getResources().getConfiguration().isScreenWideColorGamut();
    }

    /**
     * get background color
     * @return mBackgroundColor
     */
    public int getBlurBackgroundColorForPCMode() {
        return mBackgroundColor;
    }

    /**
     * Save filter color
     * @param filterColor filterColor
     */
    public void saveBlurFilterColorForPCMode(int filterColor) {
        mFilterColor = filterColor;
    }

    /**
     * get blur bitmap
     * @return mDrawable
     */
    public Drawable getBlurBitmapForPCMode() {
        // With the flag set, a bitmap must already have been saved, because the drawable is
        // dereferenced. The filter stays on the shared drawable for later draws. Without the flag
        // this returns whatever was saved, possibly null.
        if (mHasColorFilter) {
            mDrawable.setColorFilter(mFilterColor, PorterDuff.Mode.DARKEN);
            return mDrawable;
        }

        return mDrawable;
    }

    public boolean hasOpenWideGamut() {
        return getWindow().getColorMode() == ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window mode is chosen during onCreate, after super.onCreate.
        initWideColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearBlurBitmapForPCMode();
    }
}
