/*
 * Builds a neumorphic clock dial from styled drawables and sizes the view around a radius. The
 * constructor and setStyle read Styleables.CLOCK into hour hand, minute hand and hub drawables,
 * plus three tick drawables when all three tick styles are present. updateSizes must run after
 * that, because it reads the hand shadows to give BaseView a requested size and shadow size.
 * onMeasure then derives the drawn radius and scale factor from the measured size and pushes
 * center, size, corner radius and scale into each drawable, which onDraw paints in list order.
 * Subclasses read the settled radius and scale through getRadius and getScaleFactor.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.animationkit.neumorphism.effects.EffectDrawable;
import com.huawei.animationkit.neumorphism.effects.FillDrawable;
import com.huawei.animationkit.neumorphism.effects.InnerShadowDrawable;
import com.huawei.animationkit.neumorphism.effects.ShadowDrawable;
import com.huawei.animationkit.neumorphism.effects.StrokeDrawable;
import com.huawei.animationkit.neumorphism.view.BaseView;

import kit.common.base.ui.Styleables;
import kit.common.base.ui.util.UiUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Clock base view
 */
public class BaseClockView extends BaseView {
    /**
     * Kept for setStyle and for the dp conversions in updateSizes and onMeasure.
     */
    private final Context context;

    private StrokeDrawable dialDot;

    private ShadowDrawable tickHand;

    private InnerShadowDrawable dotElement;

    /**
     * Tick drawables in draw order, or an empty list when any tick style is missing; elements are
     * cast to EffectDrawable where used.
     */
    private List ticks;

    /**
     * Hour hand, minute hand and hub, in that draw order, so the hub is painted over both hands.
     */
    private List hands;

    private FillDrawable hub;

    private ShadowDrawable hourHand;

    private ShadowDrawable minuteHand;

    /**
     * Radius from the radius attribute or from setRadius, zero when neither was given; onMeasure
     * uses it as an upper bound for radius.
     */
    private float specifiedRadius;

    /**
     * Radius actually drawn, recomputed by each onMeasure from the measured size.
     */
    private float radius;

    private float dialWidth;

    private float dialHeight;

    private float scaleFactor;

    /**
     * Pixels of 126dp; scaleFactor is a radius divided by this, so a scale of 1 means a radius of
     * 126dp.
     */
    private int baseSize;

    public BaseClockView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        final TypedArray a = context.obtainStyledAttributes(attrs,
                Styleables.CLOCK, defStyleAttr, 0);

        initHands(context, a);
        initTicks(context, a);

        a.recycle();

        // Reads the hands made by initHands, so it must come after it.
        updateSizes();
    }

    public BaseClockView(Context context) {
        this(context, null);
    }

    public BaseClockView(Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseClockView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void initTicks(Context context, TypedArray a) {
        // tick dot, tick and tick element styles
        final boolean hasAttributes = a.hasValue(5)
                && a.hasValue(3)
                && a.hasValue(4);

        // If any of the three styles is missing, no tick drawable is built and onMeasure and
        // onDraw skip ticks.
        ticks = hasAttributes ? makeTicks(context, a) : Collections.emptyList();
    }

    private void initHands(Context context, TypedArray a) {
        // index 6: radius
        if (a.hasValue(6)) {
            // A missing attribute leaves specifiedRadius as it was, so restyling keeps an earlier
            // radius.
            specifiedRadius = a.getDimensionPixelSize(6, 0);
            radius = specifiedRadius;
        }

        // A missing style id reads as 0.
        final int hourStyle = a.getResourceId(2, 0);
        final int minuteStyle = a.getResourceId(0, 0);
        final int hubStyle = a.getResourceId(1, 0);

        hourHand = new ShadowDrawable(context, hourStyle);
        minuteHand = new ShadowDrawable(context, minuteStyle);
        hub = new FillDrawable(context, hubStyle);

        // Replaced on every call, so drawables from an earlier style are dropped.
        hands = Arrays.asList(hourHand, minuteHand, hub);

        Log.d("BaseClockView",
                String.format(Locale.ROOT, "init, specified radius is: %f",
                        specifiedRadius));
    }

    public float getOffsetY() {
        // Half the dial shadow height, times the scale factor from the last updateSizes or
        // onMeasure.
        float offsetY = scaleFactor  * dialHeight / 2f;
        Log.d("BaseClockView", String.format(Locale.ROOT, "offsetY is: %f", offsetY));
        return offsetY;
    }

    public float getRadius() {
        return radius;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    protected void applyAttributes(Context context, TypedArray a) {
        initHands(context, a);
        initTicks(context, a);
    }

    public void setRadius(float radius) {
        // Both fields change; the next onMeasure shrinks radius again if the measured size cannot
        // hold it.
        this.radius = radius;
        specifiedRadius = radius;

        updateSizes();

        // The requested size changed in updateSizes, so layout must run again for onMeasure to
        // apply it.
        requestLayout();
        Log.d("BaseClockView", String.format(Locale.ROOT, "set radius, radius: %f, scale factor: %f",
                radius, scaleFactor));
    }

    /**
     * set clock style
     *
     * @param style style
     */
    public void setStyle(int style) {
        final TypedArray a = context.obtainStyledAttributes(style, Styleables.CLOCK);

        initHands(context, a);
        initTicks(context, a);

        a.recycle();

        updateSizes();

        requestLayout();
        invalidate();
    }

    protected void updateSizes() {
        // 126dp in pixels, e.g. 378 at a density of 3.
        baseSize = UiUtils.dpToPx(context, 126f);

        // With no radius yet, specifiedRadius is 0, so scale, requested size and shadow size are
        // all 0 and the measure spec alone decides the view size.
        scaleFactor = specifiedRadius / baseSize;

        setSize(2.0f * specifiedRadius, 2.0f * specifiedRadius);

        // The shadow reach on each side is the larger of the two hands' absolute offset plus 1.5
        // blur radii, doubled for both sides; e.g. offset 10 and blur 20 give 2 × (10 + 30) = 80,
        // at base scale.
        dialWidth = 2.0f * Math.max(
                Math.abs(hourHand.getOffsetX()) + 1.5f * hourHand.getBlurRadius(),
                Math.abs(minuteHand.getOffsetX()) + 1.5f * minuteHand.getBlurRadius());
        dialHeight = 2.0f * Math.max(
                Math.abs(hourHand.getOffsetY()) + 1.5f * hourHand.getBlurRadius(),
                Math.abs(minuteHand.getOffsetY()) + 1.5f * minuteHand.getBlurRadius());

        // Scaled to the requested radius; BaseView.onMeasure adds these to 2 × radius.
        setShadowSize(dialWidth * scaleFactor,
                dialHeight * scaleFactor);

        Log.d("BaseClockView", String.format(Locale.ROOT, "init, scale factor is: %f",
                    scaleFactor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hands first, then ticks, so ticks are painted over the hands.
        hands.forEach(drawable -> ((EffectDrawable) drawable).draw(canvas));
        ticks.forEach(drawable -> ((EffectDrawable) drawable).draw(canvas));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the measured size, which the rest of this method works from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final float centerX = 0.5f * getMeasuredWidth();
        final float centerY = 0.5f * getMeasuredHeight();

        // Removes the shadow share in the same ratio as at base size: with a measured width of
        // 800, baseSize 378 and dialWidth 48, 800 × 756 / 804 rounds to 752.
        final float dialWidth = computeWidth(this, 2.f * baseSize, this.dialWidth);
        final float dialHeight = computeHeight(this, 2.f * baseSize, this.dialHeight);
        // The smaller side bounds the dial; in the example radius becomes 376.
        radius = 0.5f * Math.min(dialWidth, dialHeight);

        // The specified radius is kept only when it fits; zero means none was given.
        if (specifiedRadius != 0 && specifiedRadius <= radius) {
            radius = specifiedRadius;
        }

        // Recomputed from the final radius, replacing the value set in updateSizes.
        scaleFactor = radius / baseSize;

        hands.forEach((h) -> {
            final EffectDrawable e = (EffectDrawable) h;
            e.setCornerRadius(radius);
            e.setCenterX(centerX);
            e.setCenterY(centerY);
            e.setWidth(2 * radius).setHeight(2 * radius);
            e.setScale(scaleFactor);
        });

        // Ticks sit on a circle 6dp (scaled) inside the dial radius; e.g. 376 − 18 × 0.995 ≈ 358.1
        // at density 3.
        final float tickOffset = radius - UiUtils.dpToPx(context, 6f) * scaleFactor;

        ticks.forEach((t) -> {
            final EffectDrawable e = (EffectDrawable) t;
            e.setCornerRadius(tickOffset);
            e.setCenterX(centerX);
            e.setCenterY(centerY);
            e.setWidth(2 * tickOffset).setHeight(2 * tickOffset);
            e.setScale(scaleFactor);
        });

        Log.d("BaseClockView",
                String.format(Locale.ROOT, "onMeasure, viewWidth: %d, viewHeight: %d",
                getMeasuredWidth(), getMeasuredHeight()));
        Log.d("BaseClockView",
                String.format(Locale.ROOT, "onMeasure, dialWidth: %f, dialHeight: %f",
                        dialWidth, dialHeight));
        Log.d("BaseClockView",
                String.format(Locale.ROOT, "onMeasure, radius is: %f", radius));
        Log.d("BaseClockView",
                String.format(Locale.ROOT, "onMeasure, scale factor is: %f",
                        scaleFactor));
    }

    /**
     * Also keeps each tick drawable in its own field; the list order sets the draw order: ticks,
     * tick element, then dot.
     */
    private List makeTicks(Context context, TypedArray a) {
        final int ticksStyle = a.getResourceId(3, 0);
        final int tickDotStyle = a.getResourceId(5, 0);
        final int ticksElementStyle = a.getResourceId(4, 0);

        dialDot = new StrokeDrawable(context, tickDotStyle);
        tickHand = new ShadowDrawable(context, ticksStyle);
        dotElement = new InnerShadowDrawable(context, ticksElementStyle);

        return Arrays.asList(tickHand, dotElement, dialDot);
    }
}
