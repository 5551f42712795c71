/*
 * Compass view that adds an inner and an outer shadowed ring on top of the base dial, needle and
 * marker. The constructor reloads both the ring attributes and the base attributes, from the dark
 * skin style in dark mode and from the layout attributes otherwise. It rebuilds the base layers
 * through initAttributes and computeLayout. onMeasure places both rings concentric with the dial
 * at 63% of its radius.
 */
package com.huawei.animationkit.neumorphism.view.compass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import shared.ui.kit.core.Styleable;
import shared.ui.kit.core.util.ViewUtils;

import com.huawei.animationkit.neumorphism.effects.ShadowDrawable;
import com.huawei.deskclock.R;

import java.util.Arrays;
import java.util.List;

public class CompassView extends BaseCompassView {

    private ShadowDrawable innerRing;

    private ShadowDrawable outerRing;

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 构造方法
    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取属性
        final int[] baseAttrs = Styleable.baseCompassAttrs;
        final int[] ringAttrs = Styleable.compassAttrs;
        TypedArray ringArray;
        TypedArray baseArray;
        // In dark mode the layout's attributes are ignored, and both arrays come from the dark
        // skin style.
        if (ViewUtils.isDarkMode()) {
            ringArray = context.obtainStyledAttributes(R.style.compass_dark_skin,
                    ringAttrs);
            baseArray = context.obtainStyledAttributes(R.style.compass_dark_skin,
                    baseAttrs);
        } else {
            ringArray = context.obtainStyledAttributes(attrs, ringAttrs, defStyleAttr, 0);
            baseArray = context.obtainStyledAttributes(attrs, baseAttrs, defStyleAttr, 0);
        }
        int innerRingId = ringArray.getResourceId(0, 0);
        int outerRingId = ringArray.getResourceId(1, 0);
        innerRing = new ShadowDrawable(context, innerRingId);
        outerRing = new ShadowDrawable(context, outerRingId);
        // Rebuilds the dial, needle and marker from baseArray, replacing the layers the superclass
        // constructor made, and recomputes the layout before the arrays are recycled.
        initAttributes(context, baseArray);
        computeLayout();
        ringArray.recycle();
        baseArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer ring is drawn before the inner one, so the inner ring sits on top, and both
        // cover the base layers.
        outerRing.draw(canvas);
        innerRing.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1. 计算新的半径
        RectF bounds = getDialBounds();
        // The marker bounds are square after the base onMeasure. Half the width serves as the
        // radius, and left/top plus that radius give the center.
        float dialRadius = (bounds.right - bounds.left) / 2;
        float centerX = bounds.left + dialRadius;
        float centerY = bounds.top + dialRadius;
        // For example, a dial radius of 200 gives rings of radius 126.
        float baseRadius = dialRadius * 0.63f;
        // 2. 图层参数设置
        List<ShadowDrawable> drawableList = Arrays.asList(innerRing, outerRing);
        drawableList.forEach(new CompassLayoutConsumer(this, centerX, centerY, baseRadius));
    }
}
