/*
 * Draws a ring of 120 short radial ticks around the view's center, with their coloring showing a
 * timer's progress. A percent in [0,1] drives the drawing: ticks whose angle from the top is below
 * 360 times the percent use a paint with a sweep gradient, and the rest use a paint with a fixed
 * horizontal linear gradient. updateCirclePercent, reached through reset and showCurrentPercent,
 * clamps the percent, rewrites the shared gradient stop positions and invalidates. onDraw then
 * rebuilds the sweep gradient from those stops on each pass.
 */
package com.android.deskclock.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

public class TimerStartRing extends View {
    private static final String TAG = "TimerStartRing";

    /**
     * Center and radii are cached on the first draw where centerX or centerY is still 0. They are
     * not recomputed afterwards, including after a size change.
     */
    private float centerX = 0.0f;
    private float centerY = 0.0f;
    private float radius = 0.0f;
    private float innerRadius = 0.0f;
    private Paint gradientPaint;
    private boolean isFirstAnim = false;
    private LinearGradient linearGradient;
    /**
     * Progress fraction; updateCirclePercent keeps it in [0,1], but setPercentValue stores any
     * value as given.
     */
    private float percent = 1.0f;
    private float scale = 1.0f;
    private SweepGradient sweepGradient;
    private int colorCenter3 = getResources().getColor(R.color.color_center_d3);
    private int colorCenter1 = getResources().getColor(R.color.color_center_d1);
    private int timerLineStart = getResources().getColor(R.color.timer_line_start);
    private int timerLineEnd = getResources().getColor(R.color.timer_line_end);
    private int[] lineColors = {0, colorCenter3, colorCenter1, 0};
    private int longDegreeColorStart = getResources().getColor(R.color.long_degree_color_start);
    /**
     * Sweep-gradient colors, paired index by index with gradientPositions; the start color appears
     * at both ends.
     */
    private int[] gradientColors = {this.longDegreeColorStart, this.timerLineEnd, this.timerLineStart, this.longDegreeColorStart};
    /**
     * Stop offsets for the sweep gradient, mutated in place by updateCirclePercent; index 0 stays
     * 0 and index 3 stays 1.
     */
    private float[] gradientPositions = {0.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Multiplied by 255 in onDraw to set the ring paint's alpha, so 1.0 gives a fully opaque 255.
     */
    private float alpha = 1.0f;
    private Paint ringPaint = new Paint();

    public TimerStartRing(Context context) {
        this(context, null);
    }

    public TimerStartRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerStartRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * lineColors and gradientColors both hold four entries, so each pair of assignments below
     * writes the same indices 2 and 1. Index 2 becomes the percent and index 1 becomes 0.65 times
     * it.
     */
    private void updateCirclePercent(float newPercent) {
        Logger.debug(TAG, "updateCirclePercent -> mPercent = " + newPercent);
        this.percent = newPercent;
        if (this.percent > 1.0f) {
            this.percent = 1.0f;
        }
        if (this.percent < 0.0f) {
            this.percent = 0.0f;
        }
        this.gradientPositions[this.lineColors.length - 2] = this.percent;
        this.gradientPositions[this.lineColors.length - 3] = this.percent * 0.65f;
        this.gradientPositions[this.gradientColors.length - 2] = this.percent;
        this.gradientPositions[this.gradientColors.length - 3] = this.percent * 0.65f;
        // With percent clamped to [0,1], this branch runs on every call. Since both array lengths
        // are 4, each of the two lines scales index 1 by sin(percent) in radians, so the factor is
        // applied twice. Example: percent 0.5 gives 0.325 × 0.479 × 0.479 ≈ 0.075, so the stops
        // become {0, 0.075, 0.5, 1}.
        if (this.percent <= 45.0f) {
            float[] positions = this.gradientPositions;
            positions[this.lineColors.length - 3] = (float) (((double) positions[this.lineColors.length - 3]) * Math.sin((double) this.percent));
            positions[this.gradientColors.length - 3] = (float) (((double) positions[this.gradientColors.length - 3]) * Math.sin((double) this.percent));
        }
        // Only schedules a redraw; the sweep gradient is rebuilt from the new stops in onDraw.
        invalidate();
    }

    public void reset() {
        Logger.info(TAG, "reset");
        this.percent = 1.0f;
        // A fresh array replaces the mutated one before the stops are recomputed for a full ring;
        // at percent 1 they become about {0, 0.46, 1, 1}.
        this.gradientPositions = new float[]{0.0f, 1.0f, 1.0f, 1.0f};
        updateCirclePercent(1.0f);
    }

    public void startTimerStartAnim() {
        Logger.debug(TAG, "startTimerStartAnim");
        // Makes the ring visible and schedules a draw without changing the percent or the gradient
        // stops.
        this.isFirstAnim = true;
        super.setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 240 by 240 px view gives both centers 120, radius 120 and innerRadius
        // (int)(120 - 108) = 12, so each tick ends 108 px from the center.
        if (this.centerX == 0.0f || this.centerY == 0.0f) {
            this.centerY = getMeasuredHeight() / 2.0f;
            this.centerX = getMeasuredWidth() / 2.0f;
            this.radius = this.centerX;
            this.innerRadius = (float) ((int) (this.centerY - (this.radius * 0.9f)));
        }
        Logger.debug(TAG, "onDraw -> mIsFirstAnim = " + this.isFirstAnim);
        // Sizes scale with the radius relative to 120 dp; a radius of exactly 120 dp gives
        // originScale 1, a 2 dp stroke and 7 dp ticks.
        float originScale = (this.radius * 1.0f) / ((float) AppUtils.dipToPx(getContext(), 120.0f));
        float circleWidth = ((float) AppUtils.dipToPx(getContext(), 2.0f)) * originScale;
        // The linear-gradient paint is built once, so its stroke width stays at the value from the
        // first draw.
        if (this.gradientPaint == null) {
            this.gradientPaint = new Paint();
            this.gradientPaint.setAntiAlias(true);
            this.gradientPaint.setStrokeWidth(circleWidth);
            this.gradientPaint.setStrokeCap(Paint.Cap.ROUND);
            if (this.linearGradient == null) {
                this.linearGradient = new LinearGradient(0.0f, 0.0f, (float) getMeasuredWidth(), 0.0f, new int[]{getResources().getColor(R.color.long_degree_color_end), getResources().getColor(R.color.long_degree_color_center), getResources().getColor(R.color.long_degree_color_start)}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
            }
            this.gradientPaint.setShader(this.linearGradient);
        }
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setDither(true);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeWidth(circleWidth);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // Rebuilt on each draw so the latest gradientPositions take effect.
        this.sweepGradient = new SweepGradient(this.centerX, this.centerY, this.gradientColors, this.gradientPositions);
        this.ringPaint.setShader(this.sweepGradient);
        this.ringPaint.setAlpha((int) (this.alpha * 255.0f));
        float tickLength = ((float) AppUtils.dipToPx(getContext(), 7.0f)) * originScale;
        canvas.save();
        // Rotating 270 degrees clockwise moves angle 0 from the 3 o'clock direction to 12 o'clock,
        // so ticks advance clockwise from the top.
        canvas.rotate(270.0f, this.centerX, this.centerY);
        // Angle threshold in whole degrees. Percent 0.5 gives 180, so the 60 ticks at 0 to 177
        // degrees use ringPaint and the other 60 use gradientPaint.
        int pi = (int) (360.0f * this.percent);
        // 120 ticks, one every 3 degrees, drawn inward from the outer edge of the ring
        for (int i = 0; i < 120; i++) {
            int angle = i * 3;
            // When the truncated percent is 1, as on a full ring, every tick uses gradientPaint
            // whatever its angle.
            canvas.drawLine((float) (((double) this.centerX) + (Math.cos((((double) ((float) angle)) * 3.141592653589793d) / 180.0d) * ((double) (this.radius - this.innerRadius - tickLength)))), (float) (((double) this.centerY) + (Math.sin((((double) ((float) angle)) * 3.141592653589793d) / 180.0d) * ((double) (this.radius - this.innerRadius - tickLength)))), (float) (((double) this.centerX) + (Math.cos((((double) ((float) angle)) * 3.141592653589793d) / 180.0d) * ((double) (this.radius - this.innerRadius)))), (float) (((double) this.centerY) + (Math.sin((((double) ((float) angle)) * 3.141592653589793d) / 180.0d) * ((double) (this.radius - this.innerRadius)))), (((int) this.percent) == 1 || angle >= pi) ? this.gradientPaint : this.ringPaint);
        }
        canvas.restore();
    }

    /**
     * Stores the value without clamping, recomputing the stops or invalidating; showCurrentPercent
     * applies it.
     */
    public void setPercentValue(float progressF) {
        this.percent = progressF;
    }

    public void onTimeTick(long elapsedTime) {
        setPercentValue(this.percent);
    }

    public void showCurrentPercent() {
        super.setVisibility(View.VISIBLE);
        // Clamps the stored percent and redraws with stops computed from it.
        updateCirclePercent(this.percent);
    }
}
