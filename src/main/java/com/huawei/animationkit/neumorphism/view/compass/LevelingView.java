/*
 * Level gauge view that draws the base compass layers and then a CompassScaleDrawer's center dot,
 * rings and labels over them. Like CompassView, its constructor reloads the base attributes, from
 * the dark skin style in dark mode, and rebuilds the layers.
 */
package com.huawei.animationkit.neumorphism.view.compass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import shared.ui.kit.core.Styleable;
import shared.ui.kit.core.util.ViewUtils;

import com.huawei.deskclock.R;

public class LevelingView extends BaseCompassView {

    private final CompassScaleDrawer scaleDrawer;

    public LevelingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes;
        final int[] declareStyleable = Styleable.baseCompassAttrs;
        // The drawer takes its own styling from the context theme, not from these attributes.
        scaleDrawer = new CompassScaleDrawer(context);
        if (ViewUtils.isDarkMode()) {
            attributes = context.obtainStyledAttributes(R.style.compass_dark_skin,
                    declareStyleable);
        } else {
            attributes = context.obtainStyledAttributes(attrs, declareStyleable, defStyleAttr, 0);
        }
        initAttributes(context, attributes);
        computeLayout();
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        scaleDrawer.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1. 计算
        float centerX = getMeasuredWidth() / 2.0f;
        float centerY = getMeasuredHeight() / 2.0f;
        // Read after super.onMeasure, so the radius and the scale factor below match what was just
        // set on the base layers.
        float radius = getDialBounds().width() / 2;
        // 2. 设置
        scaleDrawer.setCenterAndRadius(centerX, centerY, radius);
        scaleDrawer.setStrokeScale(getScaleFactor());
    }

}
