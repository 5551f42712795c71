/*
 * Adds a drawn clock face over the dial and ticks of BaseClockView. The constructor reads
 * Styleables.FACE into a DefaultClockFace and re-reads Styleables.CLOCK, taking both from a fixed
 * dark-skin style when dark skin is on. setStyle swaps a light style for its dark-skin variant
 * through styleMap, rebuilds the face, then lets the base class rebuild the drawables. After the
 * base onMeasure settles radius and scale, the face gets the view center, that radius and the
 * scale.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import kit.common.base.ui.Styleables;
import kit.common.base.ui.util.UiUtils;

import com.huawei.deskclock.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Clock view with a drawn face
 */
public class ClockView extends BaseClockView {
    /**
     * Maps a light style id to its dark-skin counterpart; filled at the end of construction and
     * read only by setStyle.
     */
    private final Map styleMap = new HashMap();

    private final Context context;

    private ClockFace face;

    protected void applyFaceStyle(Context context, TypedArray a) {
        // A fresh face on each call, so labels set earlier through setFaceText are lost until set
        // again.
        face = new DefaultClockFace(context);

        // Missing colors read as -1, which as an ARGB int is opaque white.
        final int hourStartColor = a.getColor(3, -1);
        final int hourCenterColor = a.getColor(1, -1);
        final int hourEndColor = a.getColor(2, -1);

        // A center color selects the three-color gradient; without it the hour ticks blend from
        // start to end color.
        if (a.hasValue(1)) {
            face.setGradientColors(hourStartColor, hourCenterColor, hourEndColor);
        } else {
            face.setSolidColors(hourStartColor, hourEndColor);
        }

        final int minuteStartColor = a.getColor(5, -1);
        final int minuteEndColor = a.getColor(4, -1);

        face.setMinuteColors(minuteStartColor, minuteEndColor);

        final int textColor = a.getColor(6, -1);

        face.setTextColor(textColor);
        // Null when the style gives no labels; the face then falls back to numerals.
        face.setLabels(a.getString(0));
    }

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        TypedArray faceArray;
        TypedArray a;

        // With dark skin on, attrs and defStyleAttr are ignored and the dark daytime style
        // supplies both arrays.
        if (UiUtils.isDarkSkin()) {
            faceArray = context.obtainStyledAttributes(R.style.daytimeClock_dark_skin,
                    Styleables.FACE);
            a = context.obtainStyledAttributes(R.style.daytimeClock_dark_skin,
                    Styleables.CLOCK);
        } else {
            faceArray = context.obtainStyledAttributes(attrs,
                    Styleables.FACE, defStyleAttr, 0);
            a = context.obtainStyledAttributes(attrs,
                    Styleables.CLOCK, defStyleAttr, 0);
        }

        applyFaceStyle(context, faceArray);
        // Replaces the hands and ticks the base constructor built from attrs.
        applyAttributes(context, a);

        // applyAttributes does not resize, so sizes are recomputed for the new hands.
        updateSizes();

        faceArray.recycle();
        a.recycle();
        styleMap.put(R.style.daytimeClock, R.style.daytimeClock_dark_skin);
        styleMap.put(R.style.nightClock, R.style.nightClock_dark_skin);
    }

    @Override
    public void setStyle(int style) {
        Log.i("ClockView", "set style");
        // Only mapped styles change; an unmapped id is used as given.
        if (UiUtils.isDarkSkin() && styleMap.containsKey(style)) {
            int styleDarkSkin = (int) styleMap.get(style);
            Log.i("ClockView", "map style from " + style + " to " + styleDarkSkin);
            style = styleDarkSkin;
        }

        TypedArray a = context.obtainStyledAttributes(style, Styleables.FACE);

        // The face is rebuilt before super.setStyle, whose requestLayout leads to onMeasure giving
        // the new face its geometry.
        applyFaceStyle(context, a);

        a.recycle();

        super.setStyle(style);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted last, above hands and ticks.
        face.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float centerX = 0.5f * getMeasuredWidth();
        float centerY = 0.5f * getMeasuredHeight();

        float radius = getRadius();

        // Center and radius are truncated to ints.
        face.setGeometry((int) centerX, (int) centerY, (int) radius);
        face.setScale(getScaleFactor());
    }

    public void setFaceText(String labels) {
        // Reaches only the current face.
        face.setLabels(labels);
    }
}
