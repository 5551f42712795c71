/*
 * Paints a clock face of sixty ticks around a circle and twelve upright labels. Colors, labels,
 * text color, geometry and scale come in through the ClockFace setters and are read in draw;
 * setScale also recomputes tick lengths and widths. Hour ticks take colors from a seven-entry
 * array mirrored around the six o'clock tick, and the 48 minute ticks from a 24-entry array walked
 * forward then back. Labels come from a comma-separated string of exactly 12 items, or else
 * locale-formatted hour numbers.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;

import kit.common.base.ui.util.UiUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Default clock face
 */
public class DefaultClockFace implements ClockFace {
    /**
     * Starts at 12 because the first label is drawn at the top.
     */
    private static final List HOUR_LABELS = Arrays.asList(12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);

    private final Context context;

    /**
     * One color per hour tick from 12 to 6; later hours reuse the color of 12 minus the hour.
     */
    private final int[] hourColors = new int[7];

    /**
     * Colors for half of the 48 minute ticks; the second half reuses them in reverse.
     */
    private final int[] minuteColors = new int[24];

    private float hourTickLength = 0;

    private float minuteTickLength = 0;

    private float labelOffset = 0;

    private Paint hourPaint;

    private Paint minutePaint;

    private String labels;

    private float textSize;

    private Paint textPaint;

    private int centerX;

    private int centerY;

    private int textColor;

    private float scale;

    public DefaultClockFace(Context context) {
        this.context = context;

        scale = 1.0f;

        hourPaint = new Paint();

        hourPaint.setAntiAlias(true);
        hourPaint.setStyle(Paint.Style.FILL);
        hourPaint.setStrokeCap(Paint.Cap.ROUND);

        minutePaint = new Paint();

        minutePaint.setAntiAlias(true);
        minutePaint.setStyle(Paint.Style.FILL);
        minutePaint.setStrokeCap(Paint.Cap.ROUND);

        // 16dp times the user font scale; draw multiplies it again by scale.
        textSize = UiUtils.dpToPxFloat(context, 16.0f) * UiUtils.getFontScale(context);
        // theme attribute whose resource holds the label font family name
        TypedValue value = UiUtils.resolveAttribute(context, 33620208);
        String type = context.getResources().getString(value.resourceId);

        textPaint = new Paint();

        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(type, Typeface.NORMAL));
        // Turns on OpenType stylistic set 1 for the labels.
        textPaint.setFontFeatureSettings("ss01");

        // Sets tick lengths and widths for the initial scale of 1.
        updatePaints();
    }

    /**
     * Draws the ticks and the labels; the ticks start at 0.9 of the radius above the center.
     * @param canvas The canvas on which the background will be drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        if (context == null) {
            return;
        }

        // The tick loop rotates the canvas; restore undoes that before the labels.
        canvas.save();

        // Each tick is drawn as a vertical line downward from here at the top position; a 6° turn
        // per step places all sixty.
        final int tickTop = (int) (centerY - 0.9f * radius);

        for (int minuteColorIndex = 0, i = 0; i < 60; ++i) {
            // Hour ticks start labelOffset lower than minute ticks.
            float startY = i % 5f == 0 ? tickTop + labelOffset : tickTop;
            float stopY;
            float startX = centerX;
            Paint paint;

            if (i % 5f == 0) {
                float hourIndex = i / 5f;

                // Mirrors hours 7 to 11 onto 5 to 1; e.g. hour 8 uses index 4 and hour 11 index 1.
                if (hourIndex > 6) {
                    hourIndex = Math.abs(12 - hourIndex);
                }

                hourPaint.setColor(hourColors[(int) hourIndex]);
                stopY = startY + hourTickLength;

                paint = hourPaint;
            } else {
                int color;

                // The first 24 minute ticks use indices 0 to 23; the rest use 47 minus the
                // counter, 23 down to 0, so the 25th repeats color 23 and the last uses color 0.
                if (minuteColorIndex < 24) {
                    color = minuteColors[minuteColorIndex++];
                } else {
                    color = minuteColors[47 - minuteColorIndex++];
                }

                minutePaint.setColor(color);

                stopY = startY + minuteTickLength;
                paint = minutePaint;
            }

            final float stopX = centerX;
            canvas.drawLine(startX, startY, stopX, stopY, paint);

            canvas.rotate(6f, centerX, centerY);
        }

        canvas.restore();

        final int labelTop = (int) (centerY - 0.9f * radius);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize * scale);
        List labels;
        final String[] labelsArray;

        // Custom labels are used only when splitting on commas gives exactly 12 items; otherwise,
        // and for null, the numerals are used.
        if (this.labels != null && (labelsArray = this.labels.split(",")).length == 12) {
            labels = Arrays.asList(labelsArray);
        } else {
            final NumberFormat nf = NumberFormat.getInstance();
            labels = new ArrayList();

            for (Object o : HOUR_LABELS) {
                final Integer i = (Integer) o;
                labels.add(nf.format(i));
            }
        }

        // The canvas turns 30° about the face center each step, and angle, falling by 30 each
        // time, turns each label back about its own center so the text stays upright. Twelve 30°
        // turns make a full turn, so the canvas ends where it began.
        for (int angle = 0, i = 0; i < 12; ++i) {
            final String text = (String) labels.get(i);
            final Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            final int textHeight = bounds.height();
            final int labelGap = (int) (UiUtils.dpToPx(context, 10.0f) * scale);
            final int labelMargin = (int) (UiUtils.dpToPx(context, 8.0f) * scale);
            // Left edge that centers the text on the face center.
            final float centerX = (int) (this.centerX - textPaint.measureText(text) / 2.0f);

            // The baseline sits below the tick top by an 8dp margin, a 10dp gap (both scaled) and
            // the text height.
            final float startY = labelMargin + labelTop + labelGap + textHeight;

            Paint.FontMetrics fm = new Paint.FontMetrics();

            textPaint.getFontMetrics(fm);

            final float pivotX = centerX + textPaint.measureText(text) / 2;
            // Roughly the vertical middle of the text: a quarter of the line height above the
            // baseline.
            final float pivotY = startY - ((fm.bottom - fm.top) / 4f);

            if (angle != 0) {
                canvas.rotate(angle, pivotX, pivotY);
            }

            canvas.drawText(text, centerX, startY, textPaint);

            if (angle != 0) {
                canvas.rotate(-angle, pivotX, pivotY);
            }

            angle -= 30;

            canvas.rotate(30f, this.centerX, centerY);
        }
    }

    private void updatePaints() {
        hourTickLength = scale * UiUtils.dpToPx(context, 10.0f);
        float hourTickWidth = scale * UiUtils.dpToPx(context, 4.0f);
        minuteTickLength = scale * UiUtils.dpToPx(context, 7.0f);
        float minuteTickWidth = scale * UiUtils.dpToPx(context, 2.0f);

        hourPaint.setStrokeWidth(hourTickWidth);
        minutePaint.setStrokeWidth(minuteTickWidth);

        // E.g. at density 3 and scale 1: (12 − 6) / 3 = 2 pixels.
        labelOffset = (hourTickWidth - minuteTickWidth) / 3.0f;
    }

    @Override
    public void setGradientColors(int color1, int color2, int color3) {
        UiUtils.fillThreeColorGradient(color1, color2, color3, hourColors);
    }

    @Override
    public void setSolidColors(int color1, int color2) {
        UiUtils.fillTwoColorGradient(color1, color2, hourColors);
    }

    @Override
    public void setMinuteColors(int color1, int color2) {
        UiUtils.fillTwoColorGradient(color1, color2, minuteColors);
    }

    /**
     * Set only by setGeometry; ticks start at 0.9 of it above the center.
     */
    private int radius;

    @Override
    public void setGeometry(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;

        // Tick lengths and widths depend on scale, so they are recomputed here; the text size
        // picks up scale in draw.
        updatePaints();
    }

    @Override
    public void setLabels(String labels) {
        this.labels = labels;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
