package com.huawei.animationkit.neumorphism.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Base view whose measured size covers its content plus its shadows; providing methods
 * {@link #computeHeight(View, float, float)} and
 * {@link #computeWidth(View, float, float)} to calculate the content size
 * left inside the measured view once the shadows are taken away.
 */
public abstract class BaseView extends View {
    private float width;
    private float height;
    private float widthShadow;
    private float heightShadow;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * compute the content height left after the shadows
     *
     * @param v             view
     * @param size          size
     * @param heightShadows heightShadows
     * @return height
     */
    public static float computeHeight(View v, float size, float heightShadows) {
        float h1 = v.getMeasuredHeight();
        // With a positive size, the measured height is shared between content and shadows in the
        // ratio size : heightShadows. For example, 290 measured, size 252 and shadows 38 gives
        // round(290 * 252 / 290) = 252. With size 0 or less, the shadows are simply subtracted.
        return size > 0 ? Math.round(h1 * size / (size + heightShadows)) : h1 - heightShadows;
    }

    /**
     * compute the content width left after the shadows
     *
     * @param v            view
     * @param size         size
     * @param widthShadows widthShadows
     * @return width
     */
    public static float computeWidth(View v, float size, float widthShadows) {
        float w1 = v.getMeasuredWidth();
        // Same split as computeHeight, applied to the measured width.
        return size > 0 ? Math.round(w1 * size / (size + widthShadows)) : w1 - widthShadows;
    }

    /**
     * set size
     *
     * @param width  width
     * @param height height
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * set shadow size
     *
     * @param widthShadow  widthShadow
     * @param heightShadow heightShadow
     */
    public void setShadowSize(float widthShadow, float heightShadow) {
        this.widthShadow = widthShadow;
        this.heightShadow = heightShadow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is content plus shadows, truncated to whole pixels. With no size set, it
        // is only the shadow size.
        final int width = (int) (this.width + widthShadow);
        final int height = (int) (this.height + heightShadow);
        Log.d("BaseView", String.format(Locale.ROOT, "onMeasure, width&Shadow: %d, height&Shadow: %d",
                width, height));

        // resolveSize keeps to EXACTLY and AT_MOST specs, so the measured size can be smaller than
        // content plus shadows.
        int w = View.resolveSize(width, widthMeasureSpec);
        int h = View.resolveSize(height, heightMeasureSpec);
        // Both width and height are rounded up to be divisible by 2.
        w += (w % 2);
        // An even size gives an integral 0.5f * size, so later (int) casts of the center lose
        // nothing.
        h += (h % 2);
        setMeasuredDimension(w, h);
    }
}
