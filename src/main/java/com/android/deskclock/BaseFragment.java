package com.android.deskclock;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.android.util.UIUtils;

/**
 * A page of the main screen. The host activity calls the hooks below on the current page; a page
 * overrides those it has views for.
 */
public abstract class BaseFragment extends Fragment {
    /** Whether this device is the BAH4 pad, whose list rows keep their own start padding. */
    public static Boolean IS_BAH4_PAD = Build.MODEL != null && Build.MODEL.startsWith("BAH4");

    private static final float SMALL_SCALE = 0.6f;
    private static final long SCALE_DURATION = 400;
    private static final long FADE_DURATION = 150;
    private static final float HALF = 0.5f;
    private static final float MOST = 2.0f / 3.0f;

    protected boolean mIsInMultiWindowMode;
    protected boolean mIsLandScreen;
    protected boolean mIsLandScreenExceptFoldable;

    /** Touch events the host forwards; true consumes the event. */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public void adjustForDark() {
    }

    public boolean isDarkMode() {
        return false;
    }

    public boolean isDialMovedUp() {
        return false;
    }

    public float getSecondHandRotation(Context context) {
        return 0.0f;
    }

    public void setTranslateBackground() {
    }

    public void recoverTranslateBackground() {
    }

    public ImageView getSecondHand() {
        return null;
    }

    public int getToolBarHeight() {
        return 0;
    }

    public void playRotationDuringReturn() {
    }

    /**
     * Shrinking scales from full size to 0.6 and fades out; growing does the reverse. The end
     * state is kept, so a shrunk view stays hidden and a grown view is drawn even while it is
     * INVISIBLE.
     */
    protected AnimationSet createAnimation(boolean shrink, Interpolator interpolator,
                                           Animation.AnimationListener listener) {
        float from = shrink ? 1.0f : SMALL_SCALE;
        float to = shrink ? SMALL_SCALE : 1.0f;
        ScaleAnimation scale = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, HALF, Animation.RELATIVE_TO_SELF, HALF);
        scale.setInterpolator(interpolator);
        scale.setDuration(SCALE_DURATION);
        AlphaAnimation alpha = shrink ? new AlphaAnimation(1.0f, 0.0f) : new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(shrink ? FADE_DURATION : SCALE_DURATION);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setFillAfter(true);
        if (listener != null) {
            set.setAnimationListener(listener);
        }
        return set;
    }

    /** Reads the window state: landscape, multi-window, and landscape on a screen that is not a fold. */
    protected void initScreenOrientationStatus() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mIsLandScreen = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        mIsInMultiWindowMode = UIUtils.isInMultiWindow(activity);
        mIsLandScreenExceptFoldable = mIsLandScreen && !AppUtils.isFoldDevice();
    }

    /** In multi-window mode the top of the page makes room for the window's drag bar. */
    protected void initDragBarHeightInMulWindowMode(View rootView) {
        Activity activity = getActivity();
        if (rootView == null || activity == null || !mIsInMultiWindowMode) {
            return;
        }
        int id = activity.getResources().getIdentifier("hw_multiwindow_height_of_drag_bar", "dimen", "androidhwext");
        if (id != 0) {
            rootView.setPadding(rootView.getPaddingLeft(), activity.getResources().getDimensionPixelSize(id),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
    }

    public boolean isLessThanHalfScreen() {
        return windowShareOfScreen() < HALF;
    }

    public boolean isLessThanMostScreen() {
        return windowShareOfScreen() < MOST;
    }

    /** The window's height as a share of the screen's; 1 outside multi-window mode. */
    private float windowShareOfScreen() {
        Activity activity = getActivity();
        if (activity == null || !mIsInMultiWindowMode) {
            return 1.0f;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screenHeight = AppUtils.getRealScreenSize(activity)[1];
        return screenHeight <= 0 ? 1.0f : (float) frame.height() / screenHeight;
    }

    protected void updateTextViewTitle(TextView textView, int titleId) {
        if (textView != null) {
            textView.setText(titleId);
        }
    }

    protected void updateTitle(ActionBar actionBar, int titleId) {
        if (actionBar != null) {
            actionBar.setTitle(titleId);
        }
    }
}
