/*
 * Draws the level gauge's markings: a small accent-colored dot at the center, five concentric
 * rings at fixed fractions of the dial radius, and a number where each ring meets the horizontal
 * line to the right of the center. The owner must call setCenterAndRadius before draw, otherwise
 * everything collapses to a point at the origin. setStrokeScale scales both the ring stroke width
 * and the text size. One paint serves both the dot and the rings, so draw resets its style, color
 * and alpha in each step.
 */
package com.huawei.animationkit.neumorphism.view.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;

import shared.ui.kit.core.util.ViewUtils;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 水平仪的刻度绘制工具类
 */
public class CompassScaleDrawer {

    /**
     * 刻度圆环半径相对表盘半径的比例
     */
    private static final List<Float> ringFactors = Arrays.asList(0.36f, 0.50f, 0.64f, 0.77f, 0.9f);

    // 刻度尺数字内容
    private static final List<Integer> labelValues = Arrays.asList(10, 20, 30, 40, 50);

    /**
     * Reused across labels in draw, and overwritten by each getTextBounds call.
     */
    private final Rect textBounds = new Rect();

    // 上下文对象
    private final Context mContext;

    // 缩放比例
    private float mStrokeScale;

    // 圆环画笔
    private Paint mRingPaint;

    // 刻度字体大小
    private float mTextSize;

    // 刻度标签画笔
    private Paint mTextPaint;

    // 中心点
    private float mCenterX;

    // 中心点
    private float mCenterY;

    // 半径
    private float mRadius;

    public CompassScaleDrawer(Context context) {
        mContext = context;
        mStrokeScale = 1.0f;

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);

        TypedValue opacityValue = ViewUtils.resolveAttribute(mContext, 33620222);
        // The themed float opacity times 255, truncated. For example, 0.5 gives 127.
        int alpha = (int) (opacityValue.getFloat() * 255f);
        TypedValue fontFamilyTV = ViewUtils.resolveAttribute(mContext, 33620207);
        String family = mContext.getResources().getString(fontFamilyTV.resourceId);
        // Unlike the clock dial, this size is not multiplied by the display scale.
        mTextSize = ViewUtils.resolveAttribute(mContext, 33620203).getDimension(context.getResources().getDisplayMetrics());
        // 设置标签文本颜色
        int textColor = ViewUtils.resolveColor(mContext, android.R.attr.textColorTertiary);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.create(family, Typeface.NORMAL));
        mTextPaint.setColor(textColor);
        // The alpha is set after the color because setColor also replaces the alpha.
        mTextPaint.setAlpha(alpha);
    }

    public void draw(Canvas canvas) {
        // 1. 绘制中心点
        TypedValue colorTV = ViewUtils.resolveAttribute(mContext, android.R.attr.colorAccent);
        int accentColor = mContext.getResources().getColor(colorTV.resourceId, mContext.getTheme());
        mRingPaint.setAlpha(255);
        mRingPaint.setColor(accentColor);
        // The dot radius is 4% of the dial radius, for example 8 px for a 200 px radius.
        float dotRadius = mRadius * 0.04f;
        canvas.drawOval(mCenterX - dotRadius,
                mCenterY - dotRadius, mCenterX + dotRadius,
                mCenterY + dotRadius, mRingPaint);

        // 2. 绘制刻度圆环
        TypedValue alphaTV = ViewUtils.resolveAttribute(mContext, 33620260);
        int alpha = (int) (alphaTV.getFloat() * 255f);
        int lineColor = ViewUtils.resolveColor(mContext, android.R.attr.textColorTertiary);
        mRingPaint.setColor(lineColor);
        // Stroke style is set for the rings and set back to FILL afterwards, so the center dot in
        // the next draw is filled.
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(ViewUtils.dpToPxFloat(mContext, 0.2f) * mStrokeScale);
        // Applied after setColor, which would otherwise replace this alpha.
        mRingPaint.setAlpha(alpha);
        float radius;
        for (Float factor : ringFactors) {
            radius = factor * mRadius;
            canvas.drawOval(mCenterX - radius,
                    mCenterY - radius,
                    mCenterX + radius,
                    mCenterY + radius,
                    mRingPaint);
        }

        // 3. 绘制标签文本
        mRingPaint.setStyle(Paint.Style.FILL);
        NumberFormat formatter = NumberFormat.getInstance();
        mTextPaint.setTextSize(mTextSize * mStrokeScale);
        // Label i sits on ring i, so labelValues and ringFactors must have the same length.
        for (int i = 0; i < labelValues.size(); i++) {
            // 1. 格式化文本内容
            String countStr = formatter.format(labelValues.get(i));
            // 2. 获取文字边框信息
            float dialRadius = (float) ringFactors.get(i) * mRadius;
            mTextPaint.getTextBounds(countStr, 0, countStr.length(), textBounds);
            // Centers the text horizontally on the ring's rightmost point. For example, radius 200
            // with factor 0.36 gives 72, and a 20 px wide label starts at centerX + 62.
            float labelX = mCenterX + dialRadius - textBounds.width() / 2f;
            // 绘制
            canvas.drawText(countStr, labelX,
                    mCenterY + textBounds.height() / 2f, mTextPaint);
        }
    }

    public void setCenterAndRadius(float centerX, float centerY, float radius) {
        mCenterX = centerX;
        mCenterY = centerY;
        mRadius = radius;
    }

    public void setStrokeScale(float scale) {
        mStrokeScale = scale;
    }
}
