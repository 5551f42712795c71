/*
 * Draws a stopwatch dial view. The minute handle is painted on this view's own canvas, while the
 * second hand lives in two separately supplied ImageViews (hand and shadow) that are rotated
 * rather than redrawn. Elapsed time arrives through setTotalTime, which splits it into
 * secondHandMillis and minuteProgress. The second-hand angle is applied through RotationHandler
 * messages, and the minute position is drawn through invalidation and onDraw. Sizing flows from
 * setDialSize into onMeasure and onSizeChanged, which fix the scale, centre and hand sizes; the
 * handle is drawn only after setStopwatchView supplies the view whose subdial bounds place it.
 */
package com.android.deskclock.stopwatch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.animationkit.neumorphism.view.clock.StopwatchView;
import com.huawei.deskclock.R;

public class CircleStopWatch extends View {
    /**
     * Elapsed milliseconds within the current minute, 0 to 59,999 when set by setTotalTime; the
     * rotation in degrees is this times 0.006, so 15,000 gives 90.
     */
    float secondHandMillis = 0.0f;
    /**
     * Whole minutes (0 to 59) plus the seconds as a fraction of a minute; onDraw rotates the
     * handle by this times CLOCK_MULTIPLE.
     */
    float minuteProgress = 0.0f;
    ImageView handImage;
    ImageView handShadowImage;
    private float scale = 1.0f;
    private int centerX = 0;
    private int centerY = 0;
    private boolean scaled = false;
    private boolean sizeChanged;
    /**
     * When true, RotationHandler leaves the second-hand images where they are; updateHands does
     * not check it.
     */
    boolean rotationPaused = false;
    /**
     * Every message sent here, whatever its what value, re-applies the second-hand rotation on the
     * handler's thread.
     */
    private Handler handler = new RotationHandler(this);
    private RectF bounds = new RectF();
    /**
     * Field initializers run in textual order before any constructor body, so these colours are
     * set before gradientColors reads them.
     */
    private int centerWhiteColor = getResources().getColor(R.color.color_center_white);
    private int centerD3Color = getResources().getColor(R.color.color_center_d3);
    private int centerD1Color = getResources().getColor(R.color.color_center_d1);
    private int[] gradientColors = { Color.TRANSPARENT, centerD3Color, centerD1Color, Color.TRANSPARENT };
    private float[] gradientPositions = { 0, 1, 1, 1 };
    private Paint dialPaint = new Paint();
    private Paint handPaint = new Paint();
    private Paint shadowPaint = new Paint();
    private Rect dialSrcRect = new Rect();
    private Rect dialDstRect = new Rect();
    private Rect handSrcRect = new Rect();
    private Rect handDstRect = new Rect();

    private float normalDialSize = getContext().getResources().getDimension(R.dimen.dimen_normal_dial);
    private float centerDialSize = getContext().getResources().getDimension(R.dimen.dimen_center_dial_honor);

    private StopwatchView stopwatchView;
    private int secondHandHeight;
    private int secondHandWidth;
    private int secondHandIntrinsicHeight;
    private int secondHandIntrinsicWidth;

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
        Logger.info("CircleStopWatch", "mIntervalTime = " + this.intervalTime);
    }

    /**
     * Hours are dropped and minutes wrap at 60. For example, 125,500 ms gives min 2, sec 5 and
     * mills 500.
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        long min = this.totalTime / 60000 % 60;
        long sec = this.totalTime / 1000 % 60;
        long mills = this.totalTime % 1000;

        // Continuing the example above: 5 × 1000 + 500 gives 5,500 ms, and progress is 2 + 5/60,
        // about 2.083.
        secondHandMillis = sec * 1000 + mills;
        float progress = min + sec / 60f;

        // A full redraw happens only once the minute position has moved by at least one second's
        // worth (1/60 of a minute), for example from 2.0 to 2.0167. Smaller steps only post a
        // rotation message, so the second hand still turns on every call without invalidating the
        // view.
        if (Math.abs(progress - minuteProgress) >= 1f / 60) {
            minuteProgress = progress;
            refresh();
        } else {
            handler.sendEmptyMessage(0);
        }
        Logger.info("CircleStopWatch", "mTotalTime = " + this.totalTime);
    }

    public CircleStopWatch(Context context) {
        this(context, null);
    }

    public CircleStopWatch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleStopWatch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The working sizes and the intrinsic copies both start at the drawable's intrinsic size;
        // onSizeChanged later rescales the working sizes from the intrinsic copies.
        Drawable secondHandDrawable = getResources().getDrawable(R.drawable.img_clock_dial_secondhand_light);
        secondHandWidth = secondHandDrawable.getIntrinsicWidth();
        secondHandHeight = secondHandDrawable.getIntrinsicHeight();
        secondHandIntrinsicHeight = secondHandDrawable.getIntrinsicHeight();
        secondHandIntrinsicWidth = secondHandDrawable.getIntrinsicWidth();

        minuteHandDrawable = getResources().getDrawable(R.drawable.img_clock_stopwatch_dial_minites);
        minuteHandWidth = minuteHandDrawable.getIntrinsicWidth();
        minuteHandHeight = minuteHandDrawable.getIntrinsicHeight();

        handleDrawable = getResources().getDrawable(R.drawable.img_clock_stopwatch_dial_minites_handle);
        handleShadowDrawable = getResources().getDrawable(R.drawable.img_clock_stopwatch_dial_minites_handle_shadow);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        Paint paint = new Paint();// 创建一个画笔
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStrokeWidth(density * 1);

        // The filter clears no flags and adds FILTER_BITMAP_FLAG, so every bitmap drawn in onDraw
        // is filtered.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

        dialBounds = new Rect();
        minuteBounds = new Rect();

        largeScreen = AppUtils.isLargeScreen(context);

    }

    /**
     * Both images get the same angle from secondHandMillis. The shadow pivots at the hand's
     * horizontal centre and slightly below the dial centre, by dialHeight/120; a 400 dial gives a
     * pivot Y of about 203.33. The view is then invalidated so the handle is redrawn too.
     */
    private void updateHands() {
        if (handImage != null) {
            // 秒针
            handImage.setRotation(secondHandMillis * .006f % 360);
            handShadowImage.setPivotX(handImage.getMeasuredWidth() / 2.0f);
            handShadowImage.setPivotY(dialHeight / 2.0f + dialHeight / 120.0f);
            handShadowImage.setRotation(secondHandMillis * .006f % 360);
        }
        invalidate();
    }

    /**
     * The handler message rotates the second hand, and postInvalidate lets callers that are off
     * the UI thread schedule the handle redraw.
     */
    final void refresh() {
        handler.sendEmptyMessage(0);
        postInvalidate();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        // The handle is placed in unscaled dial coordinates and then grown or shrunk about the
        // view centre by the scale found during measuring or sizing.
        if (scaled) {
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
        }
        // The shadow is drawn first, so the handle is painted over it.
        drawHand(canvas, handleShadowDrawable, minuteProgress, true);

        drawHand(canvas, handleDrawable, minuteProgress, false);

        if (scaled) {
            canvas.restore();
        }

        if (sizeChanged) {
            sizeChanged = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth;
        int measuredHeight;

        int ws = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int hs = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // A factor below 1 is used only when a spec is bounded and smaller than the dial, and the
        // smaller factor wins so the proportions hold. For example, a 400×400 dial with AT_MOST
        // 300 width and 500 height gives sx 0.75 and sy 1, so it measures 300×300 before
        // resolveSizeAndState.
        float sx = 1f, sy = 1f;
        if (ws != MeasureSpec.UNSPECIFIED && w < dialWidth) {
            sx = w / ((float) dialWidth);
        }
        if (hs != MeasureSpec.UNSPECIFIED && h < dialHeight) {
            sy = h / ((float) dialHeight);
        }

        scale = sx < sy ? sx : sy;
        measuredWidth = (int) (dialWidth * scale);
        measuredHeight = (int) (dialHeight * scale);

        measuredWidth = resolveSizeAndState(measuredWidth, widthMeasureSpec, 0);
        measuredHeight = resolveSizeAndState(measuredHeight, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The size is taken from the layout edges rather than from w and h.
        int right = getRight() - getLeft();
        int bottom = getBottom() - getTop();
        centerX = right >> 1;
        centerY = bottom >> 1;

        // The condition holds for any size that differs from the dial, so the scale here can
        // exceed 1. For example, a 600×500 view with a 400 dial gives min(1.5, 1.25) = 1.25.
        if (right < dialWidth || bottom < dialHeight || right > dialWidth || bottom > dialHeight) {
            scaled = true;
        } else {
            scaled = false;
        }

        if (scaled) {
            float scaleX = right / ((float) dialWidth);
            float scaleY = bottom / ((float) dialHeight);

            scale = scaleX < scaleY ? scaleX : scaleY;
        }

        dialBounds.set(centerX - (dialWidth >> 1),
                centerY - (dialHeight >> 1),
                centerX + (dialWidth >> 1),
                centerY + (dialHeight >> 1));

        // This is the ratio of the configured dial height to the drawable's own height. For
        // example, 400 / 500 gives 0.8. The hand sizes are their intrinsic sizes multiplied by it.
        float dialKeyScale = dialHeight / (float) (dialDrawable.getIntrinsicHeight());

        secondHandHeight = (int) (secondHandIntrinsicHeight * dialKeyScale);
        secondHandWidth = (int) (secondHandIntrinsicWidth * dialKeyScale);

        minuteHandWidth = (int) (minuteHandDrawable.getIntrinsicWidth() * dialKeyScale);
        minuteHandHeight = (int) (minuteHandDrawable.getIntrinsicHeight() * dialKeyScale);
        minuteBounds.set(centerX - (minuteHandWidth >> 1),
                centerY - (minuteHandHeight >> 1),
                centerX + (minuteHandWidth >> 1),
                centerY + (minuteHandHeight >> 1));

        // The hand sizes are fixed before updateHands, so the rotation uses the new dial values.
        sizeChanged = true;
        updateHands();
    }

    /**
     * Moves to status 2 only from a started state that is not already 2, so repeated calls do
     * nothing.
     */
    public void onStopped() {
        if (isStartRun && status != 2) {
            status = 2;
            isStartRun = false;
            refresh();
        }
    }

    /**
     * Missing keys fall back to not started and status 0. With null prefs the current state is
     * kept, but the hands are re-applied either way.
     */
    public void restoreState(SharedPreferences prefs, String prefix) {
        if (prefs != null) {
            isStartRun = prefs.getBoolean(prefix + "ring_isstartrun", false);
            status = prefs.getInt(prefix + "ring_statusType", 0);
        }
        updateHands();
    }

    public void setStopwatchView(StopwatchView view) {
        stopwatchView = view;
    }

    public void setPaused(boolean paused) {
        rotationPaused = paused;
    }

    /**
     * The dial height becomes sizeIndex times 0.91, truncated, and then passes through
     * AppUtils.scaleSize; no layout is requested here.
     */
    public void setDialSize(int sizeIndex) {
        dialHeight = (int) (sizeIndex * 0.91f);
        setDrawableSizeByDialHeight();
    }

    private void setDrawableSizeByDialHeight() {
        dialHeight = AppUtils.scaleSize(dialHeight);
        // The dial is kept square, and the second hand is as tall as the dial.
        dialWidth = dialHeight;
        secondHandHeight = dialHeight;
    }

    public void setHandImage(ImageView second) {
        // The width is scaled by height over intrinsic height using integer math, then rounded up
        // to an even number. For example, width 20, height 410 and intrinsic height 200 give 41,
        // which becomes 42. The reference is stored even when sizing is skipped.
        if (second != null && dialHeight > 0) {
            ViewGroup.LayoutParams layoutParams = second.getLayoutParams();
            layoutParams.height = secondHandHeight;
            int intBw = secondHandWidth * secondHandHeight / secondHandIntrinsicHeight;
            layoutParams.width = intBw % 2 == 0 ? intBw : intBw + 1;
            second.setLayoutParams(layoutParams);
        }
        handImage = second;
    }

    public void setHandShadowImage(ImageView second) {
        // Sized exactly like the hand image, so the two stay the same size while rotating
        // together.
        if (second != null && dialHeight > 0) {
            // 秒针阴影
            ViewGroup.LayoutParams layoutParams = second.getLayoutParams();
            layoutParams.height = secondHandHeight;
            int intBw = secondHandWidth * secondHandHeight / secondHandIntrinsicHeight;
            layoutParams.width = intBw % 2 == 0 ? intBw : intBw + 1;
            second.setLayoutParams(layoutParams);
        }
        handShadowImage = second;
    }

    private final Drawable dialDrawable = getResources().getDrawable(R.drawable.img_clock_stopwatch_dial);
    /**
     * Package-visible so RotationHandler can read it for the shadow pivot.
     */
    int dialHeight = dialDrawable.getIntrinsicHeight();
    private int dialWidth = dialDrawable.getIntrinsicWidth();
    private Drawable minuteHandDrawable;
    private int minuteHandWidth;
    private int minuteHandHeight;

    private Drawable handleDrawable;
    private Drawable handleShadowDrawable;

    private PaintFlagsDrawFilter drawFilter;
    private Rect dialBounds;
    private Rect minuteBounds;

    long totalTime = 0;
    long intervalTime = 0;
    private boolean largeScreen = false;

    private boolean isStartRun = false;
    private int status = 0; // 0初始状态 1running 2 pause
    private boolean reservedFlag = false;
    private String timeUnitText = TimeFormatter.formatZeroTime(1);

    /**
     * Does nothing until setStopwatchView has been called. The subdial's vertical centre is moved
     * into this view's coordinates by half the height difference between the two views, and the
     * shadow drops a further width/32. For example, a subdial 200 tall and a 20×100 drawable give
     * ratio 2, mTop 100 and mLeft 20, so the bounds are centerX±10 and the centre Y±50.
     */
    private void drawHand(Canvas canvas, Drawable drawable, float value, boolean isShadow) {
        if (stopwatchView == null) {
            return;
        }
        RectF mBounds = stopwatchView.getSubdialBounds();
        int shadowWidth = drawable.getIntrinsicWidth();
        int shadowHeight = drawable.getIntrinsicHeight();

        int bounds_y_center = (int) (mBounds.centerY()
                - (stopwatchView.getMeasuredHeight() - getMeasuredHeight()) / 2.0f);

        if (isShadow) {
            bounds_y_center = (int) (bounds_y_center + mBounds.width() / 32);
        }
        float mRatio = (float) mBounds.height() / (float) shadowHeight;
        int mTop = (int) (mBounds.height() * 0.5f);
        int mLeft = (int) (shadowWidth * mRatio * 0.5f);
        drawable.setBounds(centerX - mLeft / 2, bounds_y_center - mTop / 2, centerX + mLeft / 2, bounds_y_center
                + mTop / 2);

        canvas.save();
        // Each minute of progress is 12 degrees, so 30 minutes make one full turn and 2.5 minutes
        // give 30 degrees.
        canvas.rotate(value * CLOCK_MULTIPLE, centerX, bounds_y_center);
        drawable.draw(canvas);
        canvas.restore();
    }

    private static final int CLOCK_MULTIPLE = 360 / 30;

    /**
     * Writes both the start flag and the status; saveStatus writes only the status. The write is
     * asynchronous through apply().
     */
    public void saveState(SharedPreferences prefs, String prefix) {
        if (prefs == null) {
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefix + "ring_isstartrun", isStartRun);// 开始
        editor.putInt(prefix + "ring_statusType", status);
        editor.apply();
    }

    public void saveStatus(SharedPreferences prefs, String prefix) {
        if (prefs == null) {
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefix + "ring_statusType", status);
        editor.apply();
    }

    /**
     * Snaps the second hand to the nearest minute mark over 300 ms. A position of 30,000 or less
     * within the minute goes back to 0; a larger one goes forward to 60,000, which is the same
     * angle as 0, so 42,000 moves to 60,000. Each frame copies the value into secondHandMillis and
     * refreshes, and ResetAnimatorListener clears the times and state at the end.
     */
    public void animateToNextMinute() {
        if (handImage == null) {
            return;
        }
        Interpolator timeInterpolator = AppUtils.getInterpolator(getContext(), 2);

        float angle = secondHandMillis % 60000;

        float finalAngle = angle <= 30000 ? 0 : 60000;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(handImage, "rotation_self", angle, finalAngle);
        objectAnimator.setInterpolator(timeInterpolator);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation != null) {
                    Object value = animation.getAnimatedValue();
                    if (value instanceof Float) {
                        secondHandMillis = (float) value;
                        refresh();
                    }
                }
            }
        });

        objectAnimator.addListener(new ResetAnimatorListener(this));
    }

    /**
     * Acts only when not already started and running, so repeated calls cause no extra refresh.
     */
    public void start() {
        if (!isStartRun || status != 1) {
            isStartRun = true;
            status = 1;
            refresh();
        }
    }

    /**
     * Clears the state without redrawing; ResetAnimatorListener calls refresh right after this.
     */
    public void reset() {
        isStartRun = false;
        status = 0;
    }
}
