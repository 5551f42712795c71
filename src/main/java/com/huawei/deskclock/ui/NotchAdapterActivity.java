/*
 * Base activity that keeps its layout views clear of a display cutout and sets status-bar flags by
 * orientation. onCreate reads the status bar height and sets fullscreen flags; enableCutoutLayout
 * opts the window into short-edge cutout layout and registers NotchInsetsListener, whose inset
 * passes reach applyCutoutInsets. That method chooses left and right padding from rotation and
 * navigation settings and hands it to setPaddingValues or resetPadding, which pad the two views
 * subclasses return from getLayoutViewGroup2 and getContentView.
 */
package com.huawei.deskclock.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;

/**
 * Activity that pads its layout views for the display cutout.
 */
public abstract class NotchAdapterActivity extends Activity {
    private static final String TAG = "NotchAdapter";

    /**
     * Set from multi-window state by updateNotchFlags, not from the device type.
     */
    protected boolean isTablet = false;
    protected boolean isPortraitNotch = false;
    public boolean isLandscapeNotch = false;

    /**
     * Zero until onCreate reads the platform dimension.
     */
    private int statusBarHeight; //Top padding used in landscape.

    /**
     * Portrait with a cutout gives zero padding on every side, the same result as resetPadding.
     */
    public WindowInsets applyCutoutInsets(View self, WindowInsets insets) {
        DisplayCutout displayCutout = insets.getDisplayCutout();
        if (displayCutout != null) {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            boolean isLand = AppUtils.isLandscape(this);
            Logger.d(TAG, "getCutout. rotation = " + rotation + ", isLand = " + isLand);

            int navBarHeight = AppUtils.getNavigationBarHeight(this);
            int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

            int safeInsetLeft = displayCutout.getSafeInsetLeft();
            int safeInsetRight = displayCutout.getSafeInsetRight();

            Logger.d(TAG, "getCutout. SafeInsetLeftLeft = " + safeInsetLeft + ", SafeInsetRight = " +
                safeInsetRight + ", SafeInsetTop = " + displayCutout.getSafeInsetTop() +
                ", SafeInsetBottom = " + displayCutout.getSafeInsetBottom());

            //true when the navigation bar is not minimized
            int naviMin = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            boolean naviStatus = (naviMin == 0);

            Logger.d(TAG, "naviStatus = " + naviStatus + " , naviBarHeight = " + navBarHeight);

            if (isLand) {
                paddingTop = statusBarHeight;
                // Rotation 90 pads the left by the cutout's left safe inset, e.g. 80 px gives left
                // padding 80 and right 0.
                if (rotation == Surface.ROTATION_90) {
                    paddingLeft = safeInsetLeft;
                    paddingRight = 0;
                } else if (rotation == Surface.ROTATION_270) {
                    // Rotation 270 pads the right by the right safe inset only when the navigation
                    // bar is minimized or gesture navigation is on; otherwise neither side is
                    // padded.
                    if (!naviStatus
                        || Settings.Secure.getInt(getContentResolver(),
                        "secure_gesture_navigation", 0) == 1) {
                        paddingLeft = 0;
                        paddingRight = safeInsetRight;
                    } else {
                        paddingLeft = 0;
                        paddingRight = 0;
                    }
                } else {
                    // Rotations 0 and 180 while landscape leave left and right padding at 0.
                    Logger.d(TAG, "handCutoutForLayout : rotation = " + rotation);
                }
            }

            Logger.d(TAG, "paddingLeft=" + paddingLeft + " , paddingTop = " + paddingTop +
                " , paddingRight = " + paddingRight + ", paddingBottom = " + paddingBottom);

            setPaddingValues(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            // Without a cutout, padding of both views returns to zero.
            resetPadding();
        }

        // The insets pass through unchanged; nothing here consumes them.
        return insets;
    }

    protected void resetPadding() {
        //Reset padding when there is no displayCutout.
        View container = getLayoutViewGroup2();
        // A null container returns before the content view, so neither view is reset.
        if (container == null) {
            Logger.d(TAG, "getLayoutViewGroup() == NULL.");
            return;
        }

        container.setPadding(0, 0, 0, 0);

        //Reset padding for the subclass specific content view.
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        contentView.setPadding(0, 0, 0, 0);
    }

    /**
     * Subclass view padded alongside the layout group; may be null to skip it.
     */
    public abstract View getContentView();

    /**
     * Subclass root for padding and the insets listener; null disables both, with a log line.
     */
    public abstract View getLayoutViewGroup2();

    protected void updateNotchFlags() {
        // Multi-window mode counts as tablet here, which clears both notch flags.
        isTablet = UIUtils.isInMultiWindow(this);

        // Example: a phone in landscape outside multi-window gives isLandscapeNotch true and
        // isPortraitNotch false.
        isLandscapeNotch = AppUtils.isLandscape(this) && !isTablet;
        isPortraitNotch = AppUtils.isPortrait(this) && !isTablet;
    }

    protected void setPaddingValues(int paddingLeft, int paddingTop, int paddingRight,
        int paddingBottom) {
        //Apply left and right padding to the layout view group.
        View container = getLayoutViewGroup2();
        if (container == null) {
            Logger.d(TAG, "getLayoutViewGroup() == NULL.");
            return;
        }

        // Only the left and right values reach the views; top and bottom are always set to 0.
        container.setPadding(paddingLeft, 0, paddingRight, 0);

        //Apply left and right padding to the subclass specific content view.
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        contentView.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    public void enableCutoutLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        // Lay out into the short edges cutout area.
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attrs);

        // The cutout mode is already set before this check, so it holds even when no listener is
        // registered.
        View contentView = getLayoutViewGroup2();
        if (contentView == null) {
            Logger.d(TAG, "getLayoutViewGroup() == NULL.");
            return;
        }

        //Get left and right cutout insets for the landscape layout.
        contentView.setOnApplyWindowInsetsListener(new NotchInsetsListener(this));
    }

    /**
     * Adds a top margin to the toolbar's parent in multi-window mode.
     */
    protected void applyToolbarMargin() {
        // Outside multi-window the toolbar keeps its margin.
        if (!UIUtils.isInMultiWindow(this)) {
            return;
        }

        View toolbar = findViewById(R.id.hwtoolbar);
        if (null == toolbar) {
            return;
        }

        ViewGroup parent = null;
        if (null != toolbar.getParent()) {
            if (toolbar.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) toolbar.getParent();
            }
        }

        //Apply toolbar top margin for the multi-window drag bar
        int margin = UIUtils.getDragBarHeight(this);

        // The margin is written only when positive and the parent's layout params support margins;
        // the params are changed in place.
        if (margin > 0 && parent != null) {
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.topMargin = margin;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape phones get fullscreen and translucent status; landscape tablets keep their
        // current flags.
        if (AppUtils.isLandscape(this)) {
            if (!AppUtils.isTabletDevice()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Returning to portrait clears both flags and re-registers the cutout listener on the
            // layout group.
            enableCutoutLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up by name from the platform dimens; used as the landscape top padding.
        statusBarHeight = getResources().getDimensionPixelSize(getResources().
            getIdentifier("status_bar_height", "dimen", "android"));

        // Same rule as onConfigurationChanged, except that tablets in landscape here have both
        // flags cleared.
        if (AppUtils.isLandscape(this) && !AppUtils.isTabletDevice()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
