/*
 * Extends the drawn clock with a small subdial face placed below the top of the main tick ring and
 * painted over everything else. The constructor reads Styleables.SUBDIAL_FACE, FACE and CLOCK from
 * the attributes or, with dark skin on, from a fixed dark-skin stopwatch style. When the face
 * style has no labels, the main face gets minute marks 60, 5 … 55 in place of hour numerals.
 * onMeasure places the subdial from the radius and scale settled by the parent classes, and
 * getSubdialBounds reports that square.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import kit.common.base.ui.Styleables;
import kit.common.base.ui.util.UiUtils;

import com.huawei.deskclock.R;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/**
 * Clock view with an extra subdial
 */
public class StopwatchView extends ClockView {
    /**
     * Twelve entries, so the joined string passes the face's 12-label check.
     */
    private static final List MINUTE_MARKS = Arrays.asList(60, 5, 10, 15, 20, 25,
            30, 35, 40, 45, 50, 55);

    private final Context context;

    private ClockFace subdialFace;

    private float subdialX;

    private float subdialY;

    private float subdialRadius;

    private void initSubdialFace(Context context, TypedArray a) {
        // Rebuilt on each call, with no geometry until the next onMeasure.
        subdialFace = new ClockDial(context);

        final int hourStartColor = a.getColor(3, -1);
        final int hourCenterColor = a.getColor(1, -1);
        final int hourEndColor = a.getColor(2, -1);

        // Same color rules as ClockView.applyFaceStyle, read from the subdial array.
        if (a.hasValue(1)) {
            subdialFace.setGradientColors(hourStartColor, hourCenterColor, hourEndColor);
        } else {
            subdialFace.setSolidColors(hourStartColor, hourEndColor);
        }

        final int minuteStartColor = a.getColor(5, -1);
        final int minuteEndColor = a.getColor(4, -1);

        subdialFace.setMinuteColors(minuteStartColor, minuteEndColor);

        final int textColor = a.getColor(6, -1);

        subdialFace.setTextColor(textColor);
        subdialFace.setLabels(a.getString(0));
    }

    private void applyDefaultLabels(TypedArray a) {
        // Only when the face style has no labels of its own.
        if (!a.hasValue(0)) {
            final StringJoiner sj = new StringJoiner(",");
            final NumberFormat nf = NumberFormat.getInstance();

            for (Object o : MINUTE_MARKS) {
                final Integer m = (Integer) o;
                sj.add(nf.format(m));
            }

            final String labels = sj.toString();

            // Must follow applyFaceStyle, which replaces the face and its labels.
            setFaceText(labels);
        }
    }

    public StopwatchView(Context context) {
        this(context, null);
    }

    public StopwatchView(Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StopwatchView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StopwatchView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        TypedArray subdialArray;
        TypedArray faceArray;
        TypedArray clockArray;

        // Overrides the arrays the parent constructors read from attrs.
        if (UiUtils.isDarkSkin()) {
            subdialArray = context.obtainStyledAttributes(R.style.stopwatchStyle_dark_skin,
                    Styleables.SUBDIAL_FACE);
            faceArray = context.obtainStyledAttributes(R.style.stopwatchStyle_dark_skin,
                    Styleables.FACE);
            clockArray = context.obtainStyledAttributes(R.style.stopwatchStyle_dark_skin,
                    Styleables.CLOCK);
        } else {
            subdialArray = context.obtainStyledAttributes(attrs,
                    Styleables.SUBDIAL_FACE, defStyleAttr, 0);
            faceArray = context.obtainStyledAttributes(attrs,
                    Styleables.FACE, defStyleAttr, 0);
            clockArray = context.obtainStyledAttributes(attrs,
                    Styleables.CLOCK, defStyleAttr, 0);
        }

        initSubdialFace(context, subdialArray);
        applyFaceStyle(context, faceArray);
        applyAttributes(context, clockArray);

        // Resizes for the hands read by applyAttributes.
        updateSizes();

        // After applyFaceStyle, so the defaults land on the final face.
        applyDefaultLabels(faceArray);

        subdialArray.recycle();
        faceArray.recycle();
        clockArray.recycle();
    }

    @Override
    public void setStyle(int style) {
        // Rebuilds the main face first, so the default labels set below are not overwritten.
        super.setStyle(style);

        final TypedArray subdialArray = context.obtainStyledAttributes(style, Styleables.SUBDIAL_FACE);

        initSubdialFace(context, subdialArray);

        final TypedArray faceArray = context.obtainStyledAttributes(style, Styleables.FACE);

        applyDefaultLabels(faceArray);

        subdialArray.recycle();
        faceArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        subdialFace.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final float centerX = 0.5f * getMeasuredWidth();
        final float centerY = 0.5f * getMeasuredHeight();

        final float radius = getRadius();

        final float scaleFactor = getScaleFactor();
        // A larger gap when the user font scale is above 1.
        final float dist = UiUtils.getFontScale(context) > 1.0f ? 37.0f : 35.0f;
        // The subdial sits a scaled distance below 0.9 of the radius above the center,
        // and its radius is 0.28 of the clock radius.
        final float subdialTop = (centerY - 0.9f * radius) + (UiUtils.dpToPx(context, dist) * scaleFactor);

        // E.g. centerY 400, radius 376, scale 1 and 35dp = 105px: the tick ring top is 400 − 338.4
        // = 61.6, subdialTop 166.6, subdialRadius 105.28 and subdialY 271.88, truncated to 271 in
        // setGeometry.
        subdialRadius = 0.28f * radius;
        subdialX = centerX;
        subdialY = subdialTop + subdialRadius;

        subdialFace.setGeometry((int) subdialX, (int) subdialY, (int) subdialRadius);
        subdialFace.setScale(scaleFactor);
    }

    public RectF getSubdialBounds() {
        // Uses the unrounded center and radius from the last onMeasure; all zero before the first
        // measure.
        return new RectF(subdialX - subdialRadius,     subdialY - subdialRadius,
                         subdialX + subdialRadius,     subdialY + subdialRadius);
    }
}
