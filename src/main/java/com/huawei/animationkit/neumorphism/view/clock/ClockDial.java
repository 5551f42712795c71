/*
 * Draws a clock-style dial: 30 ticks spaced 12 degrees apart, with a longer and wider tick every
 * fifth position, and six text labels at those long ticks. The owning view supplies the center and
 * radius through setGeometry, a size multiplier through setScale, tick colors through the three
 * color setters, and the label text and color. It then calls draw, and every setter only stores
 * state that draw reads. Tick colors are mirrored around the bottom of the dial, so each color
 * array covers only half the circle.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import shared.ui.kit.core.util.ViewUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClockDial implements ClockFace {
    // 默认刻度标签
    private static final List<Integer> minuteLabels = Arrays.asList(30, 5, 10, 15, 20, 25);
    /**
     * Colors for the six long ticks. There are only four slots because long ticks 4 and 5 reuse
     * slots 2 and 1 in draw.
     */
    private final int[] mHourColors = new int[4];
    /**
     * Colors for the 24 short ticks, mirrored the same way: short tick 12 uses slot 11 and short
     * tick 23 uses slot 0.
     */
    private final int[] mMinuteColors = new int[12];
    private Context mContext;
    // 刻度画笔
    private Paint mTickPaint;
    // 中心x坐标
    private int mCenterX;
    // 中心y坐标
    private int mCenterY;
    // 半径
    private int mRadius;
    // 缩放比例
    private float mScale;
    // 刻度字体大小
    private float mTextSize;
    // 刻度标签画笔
    private Paint mTextPaint;
    // 刻度标签内容，以逗号分隔的6个标签
    private String mLabelText;
    // 刻度标签的颜色
    private int mTextColor;

    public ClockDial(Context context) {
        mContext = context;

        mTickPaint = new Paint();
        mTickPaint.setAntiAlias(true);
        mTickPaint.setStyle(Paint.Style.FILL);

        final float screenDensity = ViewUtils.getDisplayScale(mContext);
        // The resolved themed dimension is multiplied again by the ViewUtils display scale before
        // it is stored.
        mTextSize = ViewUtils.resolveAttribute(mContext, 33620203).
                getDimension(mContext.getResources().getDisplayMetrics()) * screenDensity;
        TypedValue typedValue = ViewUtils.resolveAttribute(mContext, 33620207);
        String family = mContext.getResources().getString(typedValue.resourceId);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.create(family, Typeface.NORMAL));
        mTextPaint.setFontFeatureSettings("ss01");

        mScale = 1.0f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mContext == null) {
            return;
        }
        canvas.save();
        // 绘制刻度
        float startY = mCenterY - mRadius;
        int minuteTick = 0;
        // 12 degrees per tick times 30 ticks is 360, one full turn of the dial.
        int step = 12;
        boolean bigTick;
        float tickLength;
        float lineWidth;
        int color;
        for (int i = 0; i < 30; i++) {
            bigTick = i % 5 == 0;
            if (bigTick) {
                tickLength = ViewUtils.dpToPx(mContext, 4.0f);
                lineWidth = ViewUtils.dpToPx(mContext, 3.0f);
                int tickHour = i / 5;
                // i / 5 gives long-tick index 0 to 5. Indexes 4 and 5 map to 6-4=2 and 6-5=1, so
                // the color run is mirrored.
                color = tickHour < 4 ? mHourColors[tickHour] : mHourColors[6 - tickHour];
            } else {
                tickLength = ViewUtils.dpToPx(mContext, 3.0f);
                lineWidth = ViewUtils.dpToPx(mContext, 2.0f);
                // minuteTick counts only short ticks, from 0 to 23. From 12 on it maps to
                // 23-minuteTick, for example 12 to 11 and 23 to 0.
                color = minuteTick < 12 ? mMinuteColors[minuteTick] : mMinuteColors[23 - minuteTick];
                minuteTick++;
            }
            // The length is truncated to whole pixels after scaling, while the width keeps its
            // fraction.
            tickLength = (int) (tickLength * mScale);
            lineWidth = lineWidth * mScale;
            mTickPaint.setColor(color);
            mTickPaint.setStrokeWidth(lineWidth);
            mTickPaint.setStrokeCap(Paint.Cap.ROUND);

            // Every tick is drawn at the top of the circle pointing inward, and the rotation after
            // it moves the canvas into place for the next tick.
            canvas.drawLine(mCenterX, startY, mCenterX, startY + tickLength, mTickPaint);
            canvas.rotate(step, mCenterX, mCenterY);
        }
        canvas.restore();

        // 绘制刻度标签
        startY = mCenterY - mRadius;
        List<String> labels;
        // Custom labels are used only when splitting on commas yields exactly six parts, otherwise
        // the locale-formatted defaults are used. split drops trailing empty parts, so
        // "1,2,3,4,5," falls back.
        if (mLabelText != null && mLabelText.split(",").length == 6) {
            labels = Arrays.asList(mLabelText.split(","));
        } else {
            NumberFormat formatter = NumberFormat.getInstance();
            labels = new ArrayList<>();
            for (Integer val : minuteLabels) {
                labels.add(formatter.format(val));
            }
        }
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize * mScale);
        float angle = 0;
        // This loop turns the canvas 12 degrees per step without save/restore. The 30 steps make a
        // full turn, so the canvas ends where it started.
        for (int i = 0; i < 30; i++) {
            bigTick = i % 5 == 0;
            if (bigTick) {
                float dialMargin = ViewUtils.dpToPx(mContext, 4.0f) * mScale;
                // The radial inset of the label from the dial edge is 35% of the radius times the
                // display scale. For example, radius 200 at scale 1 gives 70 px, and the 4dp dial
                // margin is added on top.
                int margin = (int) (mRadius * 0.35 * ViewUtils.getDisplayScale(mContext));
                String label = labels.get(i / 5);
                float startX = mCenterX - mTextPaint.measureText(label) / 2;
                float textY = startY + margin + dialMargin;

                Paint paint = mTextPaint;
                float degree = angle;
                Paint.FontMetrics metrics = new Paint.FontMetrics();
                paint.getFontMetrics(metrics);
                float centerX = startX + paint.measureText(label) / 2;
                // The pivot sits a quarter of the font height above the baseline, roughly the
                // middle of the glyphs.
                float centerY = textY - (metrics.bottom - metrics.top) / 4;
                // angle drops by 60 per long tick while the canvas has turned +60. At i=5 the
                // label is rotated -60 about its own center and therefore stays upright.
                if (degree != 0) {
                    canvas.rotate(degree, centerX, centerY);
                }
                canvas.drawText(label, startX, textY, paint);
                if (degree != 0) {
                    canvas.rotate(-degree, centerX, centerY);
                }
                angle = angle - 60;
            }
            canvas.rotate(12, mCenterX, mCenterY);
        }
    }

    @Override
    public void setGradientColors(int startColor, int centerColor, int endColor) {
        ViewUtils.fillGradient(startColor, centerColor, endColor, mHourColors);
    }

    @Override
    public void setSolidColors(int colorStart, int colorEnd) {
        ViewUtils.fillLinearGradient(colorStart, colorEnd, mHourColors);
    }

    @Override
    public void setMinuteColors(int colorStart, int colorEnd) {
        ViewUtils.fillLinearGradient(colorStart, colorEnd, mMinuteColors);
    }

    @Override
    public void setGeometry(int centerX, int centerY, int radius) {
        mCenterX = centerX;
        mCenterY = centerY;
        mRadius = radius;
    }

    @Override
    public void setScale(float scale) {
        mScale = scale;
    }

    @Override
    public void setLabels(String labels) {
        mLabelText = labels;
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
    }
}
