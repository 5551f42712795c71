/*
 * Base view for round compass-style widgets built from three stacked layers: a dial and a needle
 * drawn with shadows, and a marker drawn as a fill. The constructor reads the radius and layer
 * resources from styled attributes, then computeLayout sizes the view and reserves room for the
 * wider shadow. onMeasure later picks the final radius from the measured space, derives the scale
 * factor and pushes center, size and scale into every layer, and onDraw paints the layers back to
 * front. Subclasses call initAttributes and computeLayout again with their own attributes, which
 * replaces the layers built here.
 */
package com.huawei.animationkit.neumorphism.view.compass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import shared.ui.kit.core.Styleable;
import shared.ui.kit.core.util.ViewUtils;

import com.huawei.animationkit.neumorphism.effects.FillDrawable;
import com.huawei.animationkit.neumorphism.effects.ShadowDrawable;
import com.huawei.animationkit.neumorphism.view.BaseView;

import java.util.Locale;
import java.util.stream.Stream;

public class BaseCompassView extends BaseView {

    private static final String TAG = "BaseCompassView";

    private final Context context;

    /**
     * 126dp in pixels, the radius at which the layers draw at scale 1.
     */
    private int baseSize;

    private float dialWidth;

    private float dialHeight;

    /**
     * Radius divided by baseSize. It is recomputed in onMeasure, and subclasses read it after
     * super.onMeasure.
     */
    private float scaleFactor;

    /**
     * Radius requested through attributes, in pixels. Zero means the radius comes from the
     * measured size.
     */
    private float specifiedRadius;

    private ShadowDrawable dialEffect;

    private ShadowDrawable needleEffect;

    private FillDrawable markerEffect;

    public BaseCompassView(final Context context,
                           @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCompassView(final Context context,
                           @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseCompassView(final Context context,
                           @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 初始化数据
        this.context = context;
        // 属性获取
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                Styleable.baseCompassAttrs, defStyleAttr, 0);
        initAttributes(context, attributes);
        attributes.recycle();
        // 布局计算
        computeLayout();
    }

    /**
     * The bounds come from the marker layer, whose size and center are set in onMeasure, so
     * callers read them after super.onMeasure. A new RectF is returned on each call.
     */
    public RectF getDialBounds() {
        return new RectF(markerEffect.getLeft(),
                markerEffect.getTop(),
                markerEffect.getRight(),
                markerEffect.getBottom());
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    protected void initAttributes(Context context, TypedArray attributes) {
        // Indices are positions in Styleable.baseCompassAttrs: 3 is the radius, 2 the dial, 0 the
        // needle and 1 the marker. A missing resource yields id 0.
        specifiedRadius = attributes.getDimensionPixelSize(3, 0);
        int dialId = attributes.getResourceId(2, 0);
        int needleId = attributes.getResourceId(0, 0);
        int markerId = attributes.getResourceId(1, 0);
        dialEffect = new ShadowDrawable(context, dialId);
        needleEffect = new ShadowDrawable(context, needleId);
        markerEffect = new FillDrawable(context, markerId);
        Log.d(TAG, String.format(Locale.ROOT, "init, specified radius is: %f", specifiedRadius));
    }

    protected void computeLayout() {
        baseSize = ViewUtils.dpToPx(context, 126.0F);
        // For example, a 252 px radius with a baseSize of 252 gives scale 1. With no specified
        // radius the factor stays 0 until onMeasure runs.
        scaleFactor = specifiedRadius / baseSize;
        setSize(specifiedRadius * 2, specifiedRadius * 2);
        // Shadow reach on each axis is the offset magnitude plus 1.5 blur radii, doubled for both
        // sides. For example, offset 4 and blur 8 give (4+12)*2 = 32. Only the dial and needle are
        // measured here, and the larger of the two is kept.
        float dialOffsetX = (Math.abs(dialEffect.getOffsetX())
                + dialEffect.getBlurRadius() * 1.5f) * 2;
        float needleOffsetX = (Math.abs(needleEffect.getOffsetX())
                + needleEffect.getBlurRadius() * 1.5f) * 2;
        dialWidth = Math.max(dialOffsetX, needleOffsetX);
        float dialOffsetY = (Math.abs(dialEffect.getOffsetY())
                + dialEffect.getBlurRadius() * 1.5f) * 2;
        float needleOffsetY = (Math.abs(needleEffect.getOffsetY())
                + needleEffect.getBlurRadius() * 1.5f) * 2;
        dialHeight = Math.max(dialOffsetY, needleOffsetY);
        setShadowSize(dialWidth * scaleFactor, dialHeight * scaleFactor);
        Log.d(TAG, String.format(Locale.ROOT, "init, scale factor is: %f", scaleFactor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 按次序依次绘制表盘、指针、标记层
        dialEffect.draw(canvas);
        needleEffect.draw(canvas);
        markerEffect.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1. 计算新的半径
        float centerX = getMeasuredWidth() / 2f;
        float centerY = getMeasuredHeight() / 2f;
        float widthRadius = computeWidth(this, baseSize * 2, dialWidth);
        float heightRadius = computeHeight(this, baseSize * 2, dialHeight);
        // The smaller of the two results is halved to give the largest radius that fits both axes.
        float measuredRadius = Math.min(widthRadius, heightRadius) / 2;
        // A specified radius is honoured only when it fits. For example, a specified 300 with 250
        // measured uses 250.
        float radius = specifiedRadius != 0 && specifiedRadius <= measuredRadius ?
                specifiedRadius : measuredRadius;
        // 2. 设置新参数
        scaleFactor = radius / baseSize;
        // Each layer becomes a 2r square centered in the view with corner radius r, so all three
        // stay concentric and share one scale.
        Stream.of(dialEffect, needleEffect, markerEffect).forEach(drawable -> {
            drawable.setCornerRadius(radius);
            drawable.setCenterX(centerX);
            drawable.setCenterY(centerY);
            drawable.setWidth(radius * 2).setHeight(radius * 2);
            drawable.setScale(scaleFactor);
        });
        Log.d(TAG, String.format(Locale.ROOT, "onMeasure, viewWidth: %d, viewHeight: %d",
                getMeasuredWidth(), getMeasuredHeight()));
        Log.d(TAG, String.format(Locale.ROOT, "onMeasure, dialWidth: %f, dialHeight: %f",
                widthRadius, heightRadius));
        Log.d(TAG, String.format(Locale.ROOT, "onMeasure, radius is: %f", radius));
        Log.d(TAG, String.format(Locale.ROOT, "onMeasure, scale factor is: %f", scaleFactor));
    }
}
