/*
 * A RelativeLayout that shows countdown progress as a rotating second hand with a matching shadow,
 * a start ring and a dial. updateProgress turns remaining time into a fraction of totalMillis, and
 * that fraction sets both the hand angle and the ring percentage. The fields totalMillis,
 * remainingMillis and remainingSeconds are shared by the update, recover and reset paths.
 * setTotalMillis should be called before progress updates so the fraction has a nonzero base.
 * initDialSize stores the dial height that also sets the shadow's pivot.
 */
package com.android.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.animationkit.neumorphism.view.clock.BaseClockView;
import com.huawei.deskclock.R;

/**
 * Timer panel.
 *
 */
public class TimerPanel extends RelativeLayout {

    private float dialHeight = 0;
    private TimerStartRing startRing;
    private long totalMillis;
    private long remainingMillis;
    private int remainingSeconds;
    private boolean animating = false;
    private Context context;
    private ImageView secondHand;
    private ImageView secondHandShadow;
    private BaseClockView dialView;

    /**
     * Constructor of TimerPanel.
     *
     * @param context Context
     */
    public TimerPanel(Context context) {
        this(context, null);
    }

    /**
     * Constructor of TimerPanel.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public TimerPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor of TimerPanel.
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public TimerPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Child views are looked up only when an inflater is available.
        LayoutInflater inflater = context.getSystemService(LayoutInflater.class);
        if (inflater != null) {
            inflater.inflate(R.layout.view_timer_panel, this, true);
            secondHand = findViewById(R.id.secondhand);
            secondHandShadow = findViewById(R.id.secondhand_shadow);
            startRing = findViewById(R.id.timer_start_ring);
            dialView = findViewById(R.id.timer_dial_view);
        }
    }

    /**
     * Recover progress.
     */
    public void recoverProgress() {
        Logger.d("TimerPanel", "recoverProgress -> rotation = "
                + (remainingMillis * 1.0f / totalMillis * 360f));
        // The hand angle is the fraction of time left times 360, so 30000 ms left of 60000 ms
        // gives 180 degrees.
        applySecondHandRotation(remainingMillis * 1.0f / totalMillis * 360f);
    }

    /** 恢复停止时的秒针位置 */
    public void recoverStopProgress(boolean cardOutOfScreen) {
        // When the card is off screen, the hand and shadow each animate to 360 degrees over 300
        // ms. Otherwise both are set at once.
        if (cardOutOfScreen) {
            Interpolator interpolator = AppUtils.getInterpolator(getContext(), 2);
            secondHand.animate().rotation(360f).setInterpolator(interpolator)
                    .setDuration(300).start();
            Context viewContext = getContext();
            if (viewContext != null && secondHandShadow != null) {
                Interpolator shadowInterpolator = AppUtils.getInterpolator(viewContext, 2);
                secondHandShadow.animate().rotation(360f).setInterpolator(shadowInterpolator)
                        .setDuration(300).start();
            }
        } else {
            Logger.d("TimerPanel", "recoverStopProgress -> rotation = 360.0");
            applySecondHandRotation(360.0f);
        }
    }

    /** 更新进度 */
    public void updateProgress(long millisLeft) {
        // A negative remainder is clamped to 0, so the hand never rotates past its end position.
        if (millisLeft < 0) {
            millisLeft = 0;
        }
        remainingMillis = millisLeft;
        // Seconds are rounded up, so 1500 ms shows 2 and 1000 ms shows 1. Only an exact 0 gives 0.
        remainingSeconds =
                remainingMillis == 0 ? 0 : (int) Math.ceil(remainingMillis / 1000.0f);
        // With no total set, percent falls back to 0 rather than dividing by zero. For example,
        // 45000 ms left of 60000 ms gives 0.75, which is 270 degrees.
        float percent = totalMillis > 0 ? remainingMillis * 1.0f / totalMillis : 0;
        float sweepAngle = 360f * percent;
        // While an animation drives the hand, updates are skipped so they don't override it. A
        // zero angle is still applied so the hand lands on its end position.
        if (!animating || sweepAngle == 0) {
            applySecondHandRotation(sweepAngle);
        }
        Logger.d("TimerPanel", "updateProgress -> sweepAngle = " + sweepAngle);
        startRing.setPercentValue(percent);
        startRing.showCurrentPercent();
    }

    /**
     * Applys the secondHand rotation.
     *
     * @param sweepAngle the timer sweep angle.
     */
    private void applySecondHandRotation(float sweepAngle) {
        secondHand.setRotation(sweepAngle);
        secondHand.invalidate();
        // The size is the same 0.91 fraction of dial height that initDialSize uses for the hand
        // views.
        int secondHandHeight =
                AppUtils.adjustPixelSize((int) (dialHeight * 0.91f));

        secondHandShadow.setPivotX(secondHandHeight / 2f);
        // The pivot is at the horizontal center and slightly below the vertical center, by 1/60 of
        // the size. The half is integer division, so a size of 273 px gives pivot (136.5, 140.55).
        secondHandShadow.setPivotY(
                secondHandHeight / 2 + secondHandHeight / 60f);
        secondHandShadow.setRotation(sweepAngle);
        secondHandShadow.invalidate();
    }

    /**
     * 得到计时器剩余秒数.
     *
     * @return long 计时器剩余秒数
     */
    public long getRemainingSeconds() {
        // This holds the value from the last updateProgress and is zeroed by reset.
        return remainingSeconds;
    }

    /**
     * Returns the value reported by the dial view.
     *
     * @return float value of the dial view
     */
    public float getDialValue() {
        return dialView.getOffsetY();
    }

    /**
     * 重置StartRing.
     */
    public void resetStartRing() {
        startRing.startTimerStartAnim();
    }

    /**
     * 重置计时器.
     *
     * @param cardOutOfScreen cardOutOfScreen
     */
    public void reset(boolean cardOutOfScreen) {
        // Clearing totalMillis makes later updateProgress calls report 0 percent until
        // setTotalMillis is called again.
        totalMillis = 0;
        remainingSeconds = 0;
        recoverStopProgress(cardOutOfScreen);
        startRing.reset();
    }

    /**
     * Sets whether the dial is animating.
     *
     * @param animating Whether the dial is animating.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Sets the total time.
     *
     * @param totalMillis The total time.
     */
    public void setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
    }

    /**
     * Init the dial size.
     *
     * @param viewHeight int
     */
    public void initDialSize(int viewHeight) {
        dialHeight = viewHeight;
        Logger.d("TimerPanel", "initStatus setPatentHeight mDialHeight " + dialHeight + " mStartRing "
                + AppUtils.getStartRingSize(getContext()));
        // The dial radius is half the given height.
        dialView.setRadius(dialHeight / 2f);
        if (startRing == null) {
            // If no start ring was found, the hand and shadow sizes are left unchanged as well.
            return;
        }
        startRing.getLayoutParams().width = viewHeight;
        startRing.getLayoutParams().height = viewHeight;

        // The hand and shadow are square, at 0.91 of the dial height, so they fit inside the dial.
        int handHeight = (int) (dialHeight * 0.91f);
        secondHand.getLayoutParams().width = handHeight;
        secondHand.getLayoutParams().height = handHeight;
        secondHandShadow.getLayoutParams().width = handHeight;
        secondHandShadow.getLayoutParams().height = handHeight;
    }

    /**
     * Resets the progress of the StartRing.
     *
     * @param millis Not used.
     */
    public void resetProgress(long millis) {
        // Only the ring is cleared. The hand angle and stored times stay as they were.
        startRing.setPercentValue(0);
        startRing.showCurrentPercent();
    }

    /**
     * Updates the StartRing based on the built-in current time.
     *
     * @param nowMillis The current time value in milliseconds.
     */
    public void updateStartRing(long nowMillis) {
        startRing.onTimeTick(nowMillis);
    }
}
