/*
 * Draws the hour and minute hands, each with a shadow copy shifted down, for a square dial sized
 * by setDialSize. The second hand lives in two separate ImageViews that are rotated or animated
 * directly. Time is sampled from Calendar into fractional hour and minute positions by
 * updateClockState, scheduleNextTick and updateAlarmTime, and onDraw reads those fields. Each
 * onDraw also posts a REDRAW message for the next whole-second boundary. Hours 6 to 17 use the
 * light hand images and daytime ClockView style, and other hours use the dark ones. A time
 * broadcast receiver lives from attach to detach, and window visibility starts or cancels the
 * queued messages.
 */
package com.huawei.deskclock.ui;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarmclock.AlarmClockRef;
import com.android.deskclock.alarmclock.Alarms;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.TimeFormatter;
import com.huawei.animationkit.neumorphism.view.clock.ClockView;
import com.huawei.deskclock.R;

import java.util.Calendar;

/**
 * Analog clock view for the world clock
 */
public class AnalogClockView extends View {
    /**
     * Sixty: it turns seconds into fractional minutes and minutes into fractional hours, and
     * dialHeight / 60 gives the vertical offset of every shadow.
     */
    private static final float QUOTIENT_CONSTANT = 60.0f;

    /**
     * Handle tick message
     */
    private static final int REDRAW = 1;

    /**
     * Message code posted at once each time the window becomes visible, and removed when it is
     * hidden or detached.
     */
    private static final int TIMEZONE_CHECK = 2;

    /**
     * Daytime covers hours in [6, 18). Hour 18 itself already counts as night.
     */
    private static final int DAY_START_HH = 6;

    private static final int DAY_STOP_HH = 18;

    /**
     * Tells the next onDraw to recompute hand bounds. updateClockState and onSizeChanged set it,
     * and onDraw clears it.
     */
    private boolean mNeedsRedraw;

    /**
     * Keeps the time receiver from being registered twice, or unregistered when it is not
     * registered.
     */
    private boolean mReceiverRegistered;

    /**
     * Degrees per minute or per second: 360 / 60 = 6.
     */
    private static final float MSG_SCALAR = 360.0f / QUOTIENT_CONSTANT;

    /**
     * Degrees per hour on a 12-hour face: 30. Hours run 0–23, so 14.5 gives 435°, which looks the
     * same as 75°, the 2:30 position.
     */
    private static final int DIVIDE_HOUR_FACTOR = 360 / 12;

    private TextUpdateListener mOnTextUpdate;

    /**
     * Time of the last text push, used by pushTimeUpdate to limit pushes to one per 5000 ms.
     */
    private long mLastRefreshTime;

    Calendar calendar;

    /**
     * Fractional hour of day, e.g. 14:30:00 gives 14.5.
     */
    private float mHoursPosition;

    /**
     * Fractional minute, e.g. 30 min 15 s gives 30.25.
     */
    private float mMinutesPosition;

    /**
     * Holds the next alarm as fractional hours, e.g. 07:30 gives 7.5, or -1 when no positive alarm
     * time exists.
     */
    float mAlarmMinutes;

    float mSeconds;

    private ClockView mClockView;

    /**
     * Shrink factor used when the view is smaller than the dial. It keeps the last computed value.
     */
    private float mScale = 1.0f;

    private int mDialWidth;

    /**
     * setDialSize makes it equal to the dial width. It sizes the hands and the second-hand images
     * and sets the shadow offset.
     */
    int mDialHeight;

    ImageView mSecondImage;

    ImageView mSecondShadowImage;

    boolean animating = false;

    /**
     * Next alarm time in epoch millis from Alarms.getNowAlarmTime. A value of zero or less means
     * no alarm.
     */
    long mAlarmTime;

    AlarmClockRef mAlarmCallback;

    private long mMilliseconds;

    private final Handler mHandler = new ClockTickHandler(this);

    private boolean mDaytime = false;

    /**
     * Day/night value last applied to the ClockView style. Because it starts true, a night reading
     * at the first update with a clock view calls setStyle, while a day reading does not.
     */
    private boolean mLastDaytime = true;


    /**
     * Formats the current time and passes it to the listener at most once per 5000 ms. For
     * example, if the last push was at 10,000 ms, a call at 13,000 is dropped and one at 15,000 is
     * delivered. Formatting happens even when the push is dropped.
     */
    static void pushTimeUpdate(AnalogClockView view) {
        String txt = TimeFormatter.formatTime(view.getContext(), Calendar.getInstance());
        long currentTime = System.currentTimeMillis();
        TextUpdateListener onTextUpdate = view.mOnTextUpdate;
        if (onTextUpdate != null && currentTime - view.mLastRefreshTime >= 5000L) {
            onTextUpdate.update(txt);
            view.mLastRefreshTime = currentTime;
        }
    }


    /**
     * Samples the current time and recomputes hand positions. It switches the ClockView style only
     * when day/night flips. Each call reloads all four hand drawables and both second-hand images
     * for the current period, then marks bounds as dirty.
     */
    final void updateClockState(){
        calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        mSeconds = calendar.get(Calendar.SECOND);
        // Calculate the positions now so that invalidate() can be called
        // from a non-UI thread.
        mMinutesPosition = mSeconds / QUOTIENT_CONSTANT + minutes;
        // Example: 09:45:30 gives minutes 45.5 and hours 9 + 45.5/60 ≈ 9.758.
        mHoursPosition = mMinutesPosition / QUOTIENT_CONSTANT + hours;

        mDaytime = hours < DAY_STOP_HH && hours >= DAY_START_HH;
        // mLastDaytime is updated only when a clock view exists, so a flip seen while it is null
        // is applied on a later call.
        if (null != mClockView && (mDaytime != mLastDaytime)) {
            mClockView.setStyle(mDaytime ? R.style.daytimeClock : R.style.nightClock);
            mLastDaytime = mDaytime;
        }
        if (mDaytime) {
            mHourHandDrawable = getResources().getDrawable(R.drawable.image_clock_worldclock_dial_hourhand_light);
            mHourHandShadowDrawable = getResources().getDrawable(R.drawable.img_clock_worldclock_dial_hourhand_light_shadow);
            mMinuteHandDrawable = getResources().getDrawable(R.drawable.image_clock_worldclock_dial_minutehand_light);
            mMinuteHandShadowDrawable = getResources().getDrawable(R.drawable.img_clock_worldclock_dial_minutehand_light_shadow);
            if (mSecondImage != null) {
                mSecondImage.setImageResource(R.drawable.image_clock_worldclock_dial_secondhand_light);
            }

            if (mSecondShadowImage != null) {
                mSecondShadowImage.setImageResource(R.drawable.img_clock_worldclock_dial_secondhand_light_shadow);
            }
        } else {
            mHourHandDrawable = getResources().getDrawable(R.drawable.image_clock_worldclock_dial_hourhand_black);
            mHourHandShadowDrawable = getResources().getDrawable(R.drawable.img_clock_worldclock_dial_hourhand_black_shadow);
            mMinuteHandDrawable = getResources().getDrawable(R.drawable.image_clock_worldclock_dial_minutehand_black);
            mMinuteHandShadowDrawable = getResources().getDrawable(R.drawable.img_clock_worldclock_dial_minutehand_black_shadow);
            if (mSecondImage != null) {
                mSecondImage.setImageResource(R.drawable.img_clock_worldclock_dial_secondhand_black);
            }
            if (mSecondShadowImage != null) {
                mSecondShadowImage.setImageResource(R.drawable.img_clock_worldclock_dial_secondhand_black_shadow);
            }
        }
        // Freshly loaded drawables have no bounds, so this flag makes onDraw set them.
        mNeedsRedraw = true;
    }

    /**
     * Replaces any pending REDRAW with one sent either at once or at the next whole-second
     * boundary. It also refreshes the hand positions from the same Calendar reading.
     */
    private void scheduleNextTick(boolean immediate) {
        calendar = Calendar.getInstance();
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        if (immediate) {
            if (mHandler.hasMessages(REDRAW)) {
                mHandler.removeMessages(REDRAW);
            }

            mHandler.sendEmptyMessageDelayed(REDRAW, 0);
        } else {
            mMilliseconds = calendar.get(Calendar.MILLISECOND);
            // Example: 250 ms into the current second gives a delay of 750 ms.
            long delay =(1000 - mMilliseconds);

            if (mHandler.hasMessages(REDRAW)) {
                mHandler.removeMessages(REDRAW);
            }
            mHandler.sendEmptyMessageDelayed(REDRAW, delay);
        }
        int hours = calendar.get(Calendar.HOUR_OF_DAY);

        mSeconds = seconds;
        mMinutesPosition = mSeconds / AnalogClockView.QUOTIENT_CONSTANT + minutes;
        mHoursPosition = mMinutesPosition / AnalogClockView.QUOTIENT_CONSTANT + hours;
    }

    /**
     * Rotates the second-hand image one second ahead of now, (s + 1) × 6 degrees, so 15 s gives
     * 96°. Only the shadow gets an explicit pivot. That pivot is the dial centre moved down by
     * dialHeight / 60, the same offset onDraw uses for the hand shadows.
     */
    public void updateSecondHandRotation() {
        if (mSecondImage != null) {
            calendar = Calendar.getInstance();
            mSeconds = calendar.get(Calendar.SECOND);
            mSecondImage.setRotation((mSeconds + 1) * MSG_SCALAR);
            float pivotX =  mDialHeight / 2.0f;
            if (mSecondShadowImage != null) {
                mSecondShadowImage.setPivotX(pivotX);
                float pivotY = pivotX + mDialHeight /  AnalogClockView.QUOTIENT_CONSTANT;
                mSecondShadowImage.setPivotY(pivotY);
                mSecondShadowImage.setRotation((mSeconds + 1) * MSG_SCALAR);
            }
            Logger.d("mSecondImage", "initSecondImageRotation -> setRotation = " + (mSeconds + 1) * MSG_SCALAR);
        }
    }

    /**
     *  Include Min and Hour hands drawable.
     */
    private Drawable mHourHandDrawable;

    private Drawable mMinuteHandDrawable;

    private Drawable mMinuteHandShadowDrawable;

    private Drawable mHourHandShadowDrawable;

    private boolean mDarkModeEnabled;

    /**
     *  Construct an Analog view.
     * @param context context
     */
    public AnalogClockView(Context context) {
        this(context, null);
    }

    public AnalogClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * updateClockState runs here before any clock view or second-hand image is attached, so at
     * this point only the hand drawables are loaded.
     */
    public AnalogClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Dark mode is read once, at construction. isDarkMode compares the hour against this
        // stored value.
        mDarkModeEnabled = AppUtils.isDarkMode(context);
        mLastDaytime =  true;
        updateClockState();
    }

    /**
     * Computes the same hand positions as updateClockState but reloads no drawables and does not
     * set mNeedsRedraw. It also reads the next alarm time.
     */
    final void updateAlarmTime() {
        calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        mSeconds = calendar.get(Calendar.SECOND);
        // Calculate the positions now so that invalidate() can be called
        // from a non-UI thread.
        mMinutesPosition = mSeconds / QUOTIENT_CONSTANT + minutes;
        mHoursPosition = mMinutesPosition / QUOTIENT_CONSTANT + hours;

        mAlarmTime = Alarms.getNowAlarmTime(DeskClockApplication.getInstance());
        if (mAlarmTime > 0) {
            Calendar ca = Calendar.getInstance();
            ca.setTimeInMillis(mAlarmTime);
            int alarmHour = ca.get(Calendar.HOUR_OF_DAY);
            // Example: an alarm at 07:30 gives 7 + 30/60 = 7.5.
            mAlarmMinutes = ca.get(Calendar.MINUTE) / QUOTIENT_CONSTANT + alarmHour;
        } else {
            mAlarmMinutes = -1.0f;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mReceiverRegistered) {
            mReceiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(mTimeReceiver, filter);
        }
        // NOTE: It's safe to do these after registering the receiver since the
        // receiver always runs
        // in the main thread, therefore there is no chance to get to the
        // onDraw() method before these
        // lines are executed.
        calendar = Calendar.getInstance();
        updateClockState();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every pending REDRAW and TIMEZONE_CHECK message stops the tick loop once the
        // view is off screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mReceiverRegistered) {
            getContext().unregisterReceiver(mTimeReceiver);
            mReceiverRegistered = false;
        }
    }

    /**
     * The preferred size is the dial size, shrunk uniformly when a bounded spec is smaller. For
     * example, a 400×400 dial under an AT_MOST width of 300 gives scale 0.75 and size 300×300.
     * UNSPECIFIED specs never shrink it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int myHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int myHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int myWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int myWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Max width is defined by the dial width
        int maxWidth = mDialWidth;
        // Max height is defined by the dial height
        int maxHeight = mDialHeight;

        // Scale to fit within the parent vertically and horizontally, if
        // needed.
        float scale = 1.0f;
        if (myWidthMode != MeasureSpec.UNSPECIFIED && myWidthSize < maxWidth) {
            scale = (float) myWidthSize / maxWidth;
        }
        if (myHeightMode != MeasureSpec.UNSPECIFIED && myHeightSize < maxHeight) {
            float scaleH = (float) myHeightSize / maxHeight;
            // The smaller of the two factors keeps the dial square.
            scale = (scale < scaleH) ? scale : scaleH;
        }
        // Calculate the width and the height of the view.
        int width = (int) (maxWidth * scale);
        int height = (int) (maxHeight * scale);

        // Reconcile the calculated size with the desired spec.
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        // resolveSizeAndState lets an EXACTLY spec override the computed size.
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mNeedsRedraw = true;
    }

    /**
     * Returns true when the time-of-day period disagrees with the stored system dark mode, meaning
     * a night hour with dark mode off or a day hour with dark mode on. For example, 20:00 with
     * dark mode off returns true. It also updates calendar and mSeconds.
     */
    public boolean isDarkMode() {
        calendar = Calendar.getInstance();
        mSeconds = calendar.get(Calendar.SECOND);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Logger.d("WorldAnalogClock", "mIsDarkMode -> hour = " + hour);
        boolean manual = (hour >= DAY_STOP_HH || hour < DAY_START_HH);
        boolean isManualDarkModeOn = (manual && !mDarkModeEnabled);
        boolean isManualDarkModeOff = (hour < DAY_STOP_HH && hour >= DAY_START_HH && mDarkModeEnabled);
        return (isManualDarkModeOn || isManualDarkModeOff);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Besides posting the next tick, this refreshes mMinutesPosition and mHoursPosition before
        // they are read below.
        scheduleNextTick(false);

        boolean changed = mNeedsRedraw;
        if (changed) {
            mNeedsRedraw = false;
        }

        boolean scaled = false;

        int availableWidth = getRight() - getLeft();
        int availableHeight = getBottom() - getTop();

        int x = availableWidth / 2;
        int y = availableHeight / 2;

        // When the view is smaller than the dial, the fit factor is the smaller of the width and
        // height ratios.
        if (availableWidth < mDialWidth || availableHeight < mDialHeight) {
            scaled = true;
            float scaleW = (float) availableWidth / mDialWidth;
            float scaleH = (float) availableHeight / mDialHeight;
            mScale = (scaleW < scaleH) ? scaleW : scaleH;
        }

        if (scaled) {
            canvas.save();
            // Scaling about the centre keeps the hands centred while the dial shrinks.
            canvas.scale(mScale, mScale, x, y);
        }
        // Draw minutes hand.
        Drawable minuteHand = mMinuteHandDrawable;

        float minutes = mMinutesPosition;

        if (changed && minuteHand != null) {
            int width1 = minuteHand.getIntrinsicWidth();
            int height = minuteHand.getIntrinsicHeight();
            // Stretches the hand so its height equals the dial height, keeping the width in
            // proportion with integer maths. For example, an intrinsic 20×200 image on a 400 dial
            // becomes 40×400, centred on (x, y).
            width1 = width1 * mDialHeight / height;
            height = height * mDialHeight / height;
            Logger.d("WorldAnalogClock", "width = " + width1 + ", height = " + height);
            Rect r = new Rect();
            r.left = x - width1 / 2;
            r.right = x + width1 / 2;
            r.top = y - height / 2;
            r.bottom = y + height / 2;
            minuteHand.setBounds(r);
        }
        canvas.save();
        // Rotation is minutes × 6, so 30.25 minutes gives 181.5°.
        canvas.rotate(minutes * MSG_SCALAR, x, y);
        if (minuteHand != null) {
            minuteHand.draw(canvas);
        }
        canvas.restore();

        minuteHand = mMinuteHandShadowDrawable;

        minutes = mMinutesPosition;

        // The shadow centre sits dialHeight / 60 below the dial centre (400 gives 6 px), and the
        // shadow is rotated about that shifted point.
        int y2 = (int) (y + mDialHeight / QUOTIENT_CONSTANT);

        if (changed && minuteHand != null) {
            int width1 = minuteHand.getIntrinsicWidth();
            int height = minuteHand.getIntrinsicHeight();
            width1 = width1 * mDialHeight / height;
            height = height * mDialHeight / height;
            Logger.d("WorldAnalogClock", "width = " + width1 + ", height = " + height);
            Rect r = new Rect();
            r.left = x - width1 / 2;
            r.right = x + width1 / 2;
            r.top = y2 - height / 2;
            r.bottom = y2 + height / 2;
            minuteHand.setBounds(r);
        }
        canvas.save();
        canvas.rotate(minutes * MSG_SCALAR, x, y2);
        if (minuteHand != null) {
            minuteHand.draw(canvas);
        }
        canvas.restore();

        // Draw hour hand.
        Drawable hourHand = mHourHandDrawable;

        float hours = mHoursPosition;

        if (changed && hourHand != null) {
            int width1 = hourHand.getIntrinsicWidth();
            int height = hourHand.getIntrinsicHeight();
            width1 = width1 * mDialHeight / height;
            height = height * mDialHeight / height;
            Logger.d("WorldAnalogClock", "width = " + width1 + ", height = " + height);
            Rect r = new Rect();
            r.left = x - width1 / 2;
            r.right = x + width1 / 2;
            r.top = y - height / 2;
            r.bottom = y + height / 2;
            hourHand.setBounds(r);
        }
        canvas.save();
        // Rotation is hours × 30, so 14.5 gives 435°.
        canvas.rotate(hours * DIVIDE_HOUR_FACTOR, x, y);
        if (hourHand != null) {
            hourHand.draw(canvas);
        }
        canvas.restore();

        hourHand = mHourHandShadowDrawable;

        hours = mHoursPosition;

        y2 = (int) (y + mDialHeight / QUOTIENT_CONSTANT);

        if (changed && hourHand != null) {
            int width1 = hourHand.getIntrinsicWidth();
            int height = hourHand.getIntrinsicHeight();
            width1 = width1 * mDialHeight / height;
            height = height * mDialHeight / height;
            Logger.d("WorldAnalogClock", "width = " + width1 + ", height = " + height);
            Rect r = new Rect();
            r.left = x - width1 / 2;
            r.right = x + width1 / 2;
            r.top = y2 - height / 2;
            r.bottom = y2 + height / 2;
            hourHand.setBounds(r);
        }
        canvas.save();
        canvas.rotate(hours * DIVIDE_HOUR_FACTOR, x, y2);
        if (hourHand != null) {
            hourHand.draw(canvas);
        }
        canvas.restore();
        // This matches the scale save, and it must come last because the four per-hand
        // save/restore pairs are nested inside it.
        if (scaled) {
            canvas.restore();
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // On becoming visible, posts TIMEZONE_CHECK at once and replaces REDRAW with an immediate
        // one. Any other visibility cancels both, which halts the tick loop while hidden.
        if (visibility == VISIBLE) {
            if (mHandler.hasMessages(TIMEZONE_CHECK)) {
                mHandler.removeMessages(TIMEZONE_CHECK);
            }
            mHandler.sendEmptyMessage(TIMEZONE_CHECK);

            if (mHandler.hasMessages(REDRAW)) {
                mHandler.removeMessages(REDRAW);
            }
            scheduleNextTick(true);
        } else {
            mHandler.removeMessages(REDRAW);
            mHandler.removeMessages(TIMEZONE_CHECK);
        }
    }

   //animation start
    public void animateSecondHand() {
        // Animates the second hand over 300 ms, always forward, to one second past the time that
        // updateAlarmTime just sampled. mSecondImage must be non-null. Both ends are reduced mod
        // 360 and the target is lifted by 360 when it is smaller. For example, from 354° to 0°
        // becomes 354°→360°, a 6° step forward rather than a 354° sweep back.
        animating = true;
        updateAlarmTime();
        float from = mSecondImage.getRotation() % 360;
        float to = ((mSeconds + 1) * MSG_SCALAR) % 360;
        if (to < from) {
            to += 360;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(valueAnimator -> {
            Object updatedValue = valueAnimator.getAnimatedValue();
            // A non-Float animated value falls back to 0°.
            float cur = 0;
            if (updatedValue instanceof Float) {
                cur = (float) updatedValue;
            }
            // setRotation is skipped when the angle already matches.
            if (mSecondImage != null && cur != mSecondImage.getRotation()) {
                mSecondImage.setRotation(cur);
            }

            if (mSecondShadowImage != null && cur != mSecondShadowImage.getRotation()) {
                mSecondShadowImage.setRotation(cur);
            }
        });
        animator.addListener(new ClockAnimEndListener(this));
        animator.setDuration(300L);
        animator.setInterpolator(AppUtils.getInterpolator(getContext(), 0));
        animator.start();
    }

    /**
     * Passes the visibility on to the clock view and both second-hand images. It then snaps the
     * second hand to the current time so it does not reappear at an old angle.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mClockView != null) {
            mClockView.setVisibility(visibility);
        }
        if (mSecondImage != null) {
            mSecondImage.setVisibility(visibility);
        }
        if (mSecondShadowImage != null) {
            mSecondShadowImage.setVisibility(visibility);
        }
        updateSecondHandRotation();
    }

    private final BroadcastReceiver mTimeReceiver = new ClockTimeReceiver(this);

    public void setClockView(ClockView clock) {
            mClockView = clock;
    }

    public void setAlarmCallback(AlarmClockRef cb) {
        mAlarmCallback = cb;
    }

    /**
     * The dial is 91% of the given width, passed through AppUtils.adjustSize. For example, 400
     * gives 364 before adjustment. Width and height get the same value, so the dial is square.
     */
    public void setDialSize(int width) {
        int scaledWidth = (int) (width * 0.91f);
        mDialWidth = scaledWidth;
        mDialWidth = AppUtils.adjustSize(scaledWidth);
        mDialHeight = scaledWidth;
        mDialHeight = AppUtils.adjustSize(scaledWidth);
    }

    /**
     * When the dial size is already known, the image is sized to a dialHeight square, and its
     * layout params must be non-null. The flag decides whether it becomes the shadow or the main
     * second hand.
     */
    public void setSecondHandView(ImageView imgView, boolean shadow) {

        if (imgView != null && mDialHeight > 0) {
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            layoutParams.height = mDialHeight;
            layoutParams.width = mDialHeight;
            imgView.setLayoutParams(layoutParams);
        }
        if (shadow) {
            mSecondShadowImage = imgView;
        } else {
            mSecondImage = imgView;
        }
    }

    public void setUpdateListener(TextUpdateListener updateListener) {
        mOnTextUpdate = updateListener;
    }

}
