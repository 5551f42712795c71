/*
 * Draws a neumorphic bar from five layered effects, configured from styled attributes read once in
 * the constructor. The constructor also derives a margin wide enough for the larger of the two
 * outer shadows and passes it to setShadowSize. onMeasure centers a bounds rect inset by half that
 * margin on each side. onSizeChanged, which the framework calls after measuring, gives bounds,
 * offsets, blurs and colors to every effect, and onDraw paints them from the outer shadow inward,
 * with two layers behind flags.
 */
package com.huawei.animationkit.neumorphism.view.thermometer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import lib.anim.core.common.Styleables;
import lib.anim.core.common.util.ViewUtils;

import com.huawei.animationkit.neumorphism.effects.FillDrawable;
import com.huawei.animationkit.neumorphism.effects.InnerShadowDrawable;
import com.huawei.animationkit.neumorphism.effects.ShadowDrawable;
import com.huawei.animationkit.neumorphism.effects.StrokeDrawable;
import com.huawei.animationkit.neumorphism.view.BaseView;

public class ThermometerView extends BaseView {
    private static final String TAG = ThermometerView.class.getSimpleName();
    private ShadowDrawable outerShadow = new ShadowDrawable();
    private ShadowDrawable innerShadow = new ShadowDrawable();
    private FillDrawable fillEffect = new FillDrawable();
    private InnerShadowDrawable innerGlowEffect = new InnerShadowDrawable();
    private StrokeDrawable highlightEffect = new StrokeDrawable();
    private Context context;
    /**
     * Filled in by onMeasure before onSizeChanged hands it to the effects.
     */
    private RectF bounds;
    private float cornerRadius;
    private float barWidth;
    private float barHeight;
    private float blurRadius;
    private int fillStartColor;
    private int fillCenterColor;
    private int fillEndColor;
    private String fillColorPositions;
    private int fillGradientAngle;
    private int shadowUpColor;
    private int shadowDownColor;
    private float shadowDownBlur;
    private float innerShadowBlur;
    private float glowBlur;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private float upOffsetX;
    private float upOffsetY;
    private boolean hasShadowUp;
    private int glowColor;
    private float glowOffsetX;
    private float glowOffsetY;
    private boolean hasInnerGlow;
    private int innerFillStartColor;
    private int innerFillEndColor;
    private int innerFillCenterColor;
    private int innerFillColor;
    private float contentWidth;
    private float contentHeight;

    public ThermometerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThermometerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
        bounds = new RectF();
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.THERMOMETER_VIEW, defStyleAttr, 0);
        cornerRadius = array.getDimension(3, 0f);
        barWidth = array.getDimension(18, 0f);
        barHeight = array.getDimension(17, 0f);
        blurRadius = array.getDimension(5, 0f);
        fillStartColor = array.getColor(9, Color.WHITE);

        // Using Integer.MIN_VALUE as the default lets onSizeChanged tell an absent center color
        // from a set one. The inner center color and inner fill color below work the same way.
        fillCenterColor = array.getColor(6, Integer.MIN_VALUE);
        fillEndColor = array.getColor(7, Color.WHITE);
        // This is null when the attribute is absent, and onSizeChanged then applies no explicit
        // stops.
        fillColorPositions = array.getString(10);
        fillGradientAngle = array.getInt(8, 0);
        shadowUpColor = array.getColor(22, Color.WHITE);
        shadowDownColor = array.getColor(19, Color.WHITE);
        shadowDownBlur = array.getDimension(29, 0f);
        innerShadowBlur = array.getDimension(4, 0f);
        shadowOffsetX = array.getDimension(23, 0f);
        shadowOffsetY = array.getDimension(24, 0f);
        upOffsetX = array.getDimension(20, 0f);
        upOffsetY = array.getDimension(21, 0f);
        hasShadowUp = array.getBoolean(15, false);
        glowColor = array.getColor(12, Color.WHITE);
        glowBlur = array.getDimension(11, 0f);
        glowOffsetX = array.getDimension(13, 0f);
        glowOffsetY = array.getDimension(14, 0f);
        hasInnerGlow = array.getBoolean(16, false);
        innerFillStartColor = array.getColor(28, Color.WHITE);
        innerFillCenterColor = array.getColor(26, Integer.MIN_VALUE);
        innerFillEndColor = array.getColor(27, Color.WHITE);
        innerFillColor = array.getColor(25, Integer.MIN_VALUE);

        setSize(barWidth, barHeight);
        // The margin is twice the farther reach of the two shadows, where each reach is 1.5 times
        // the blur plus the offset's magnitude. With shadowDownBlur 10 and shadowOffsetX 4 the
        // reach is 19; with innerShadowBlur 8 and upOffsetX -6 it is 18; so contentWidth is 38.
        contentWidth = Math.max(shadowDownBlur * 1.5f + Math.abs(shadowOffsetX),
                innerShadowBlur * 1.5f + Math.abs(upOffsetX)) * 2;
        contentHeight = Math.max(shadowDownBlur * 1.5f + Math.abs(shadowOffsetY),
                innerShadowBlur * 1.5f + Math.abs(upOffsetY)) * 2;
        setShadowSize(contentWidth, contentHeight);

        Log.i(TAG, "mFillGradientAngle" + fillGradientAngle);
        Log.i(TAG, "mFillStartColor " + fillStartColor);
        Log.i(TAG, "mFillCenterColor " + fillCenterColor);
        Log.i(TAG, "mFillEndColor " + fillEndColor);
        Log.i(TAG, "mShadowUpColor " + shadowUpColor);
        Log.i(TAG, "mShadowUpColor " + shadowUpColor);
        Log.i(TAG, "mShadowDownColor " + shadowDownColor);
        Log.i(TAG, "mBlur " + blurRadius);
        Log.i(TAG, "mShadowUpBlur " + shadowDownBlur);
        Log.i(TAG, "mShadowDownBlur " + innerShadowBlur);
        Log.i(TAG, "mInnerShadowBlur " + glowBlur);
        Log.i(TAG, "mCornerRadius " + cornerRadius);
        Log.i(TAG, "mShadowDownOffsetX " + upOffsetX);
        Log.i(TAG, "mShadowDownOffsetY " + upOffsetY);
        Log.i(TAG, "mShadowUpOffsetX " + shadowOffsetX);
        Log.i(TAG, "mShadowUpOffsetY " + shadowOffsetY);
        Log.i(TAG, "mFillGradientAngle " + fillGradientAngle);
        Log.i(TAG, "mGradientColorPos " + fillColorPositions);
        // Recycling after the last read returns the TypedArray for reuse, so it must not be read
        // afterwards.
        array.recycle();
    }

    /**
     * Every effect is reconfigured here from the stored attributes, so each size change also hands
     * them the freshly measured bounds.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outerShadow.setRect(bounds);
        outerShadow.setOffsetX(shadowOffsetX);
        outerShadow.setOffsetY(shadowOffsetY);
        outerShadow.setCornerRadius(cornerRadius);
        outerShadow.setBlurRadius(shadowDownBlur);
        // outerShadow takes shadowDownBlur with the shadow offsets, and innerShadow takes
        // innerShadowBlur with the up offsets. These are the same pairs whose reach sets the
        // margin in the constructor.
        outerShadow.setColor(shadowUpColor);

        innerShadow.setColor(shadowDownColor);
        innerShadow.setBlurRadius(innerShadowBlur);
        innerShadow.setCornerRadius(cornerRadius);
        innerShadow.setOffsetX(upOffsetX);
        innerShadow.setOffsetY(upOffsetY);
        innerShadow.setRect(bounds);

        float[] positions = ViewUtils.parseFloatArray(fillColorPositions);
        // Integer.MIN_VALUE marks an unset color attribute
        if (fillCenterColor != Integer.MIN_VALUE) {
            fillEffect.setThreeColors(fillStartColor, fillCenterColor, fillEndColor);
        } else {
            fillEffect.setTwoColors(fillStartColor, fillEndColor);
        }
        // Three parsed values set all the stops, and two set only the first and last. Null or any
        // other count keeps the effect's existing stops.
        if (positions != null && positions.length == 3) {
            fillEffect.setStops(positions[0], positions[1], positions[2]);
        } else if (positions != null && positions.length == 2) {
            fillEffect.setFirstAndLastStops(positions[0], positions[1]);
        }
        fillEffect.setBlurRadius(blurRadius);
        fillEffect.setCornerRadius(cornerRadius);
        fillEffect.setRect(bounds);
        fillEffect.setAngle(fillGradientAngle);

        innerGlowEffect.setColor(glowColor);
        innerGlowEffect.setBlurRadius(glowBlur);
        // The single blurRadius serves as the glow's inner blur and as the blur of both the fill
        // and the highlight.
        innerGlowEffect.setInnerBlur(blurRadius);
        innerGlowEffect.setCornerRadius(cornerRadius);
        innerGlowEffect.setOffsetX(glowOffsetX);
        innerGlowEffect.setOffsetY(glowOffsetY);
        innerGlowEffect.setRect(bounds);

        // A solid inner color takes precedence over any gradient. Otherwise the center color picks
        // a three-color or two-color gradient, as it does for the fill.
        if (innerFillColor != Integer.MIN_VALUE) {
            highlightEffect.setSolidColor(innerFillColor);
        } else if (innerFillCenterColor != Integer.MIN_VALUE) {
            highlightEffect.setThreeColors(innerFillStartColor, innerFillCenterColor, innerFillEndColor);
        } else {
            highlightEffect.setTwoColors(innerFillStartColor, innerFillEndColor);
        }

        highlightEffect.setBlurRadius(blurRadius);
        highlightEffect.setCornerRadius(cornerRadius);
        highlightEffect.setRect(bounds);
        highlightEffect.setAngle(315);
        // The highlight stroke is 3 dp, converted to pixels for this context's density.
        highlightEffect.setStrokeWidth(ViewUtils.dpToPx(context, 3.0f));
    }

    /**
     * Layers paint in order, so the shadows sit under the fill, and the optional glow and
     * highlight sit over it. innerGlowEffect draws only when hasShadowUp is set, and
     * highlightEffect only when hasInnerGlow is set.
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerShadow.draw(canvas);
        innerShadow.draw(canvas);
        fillEffect.draw(canvas);
        if (hasShadowUp) {
            innerGlowEffect.draw(canvas);
        }
        if (hasInnerGlow) {
            highlightEffect.draw(canvas);
        }
    }

    /**
     * Insets bounds by half the shadow margin on each side and centers it. With a measured width
     * of 200 and a contentWidth of 38, desiredWidth is 162, giving left 19 and right 181. When the
     * margin is at least the measured size, the rect collapses to zero width at the center, at 100
     * for a width of 200.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        float desiredWidth = contentWidth >= measuredWidth ? 0 : (measuredWidth - contentWidth);
        float desiredHeight = contentHeight >= measuredHeight ? 0 : (measuredHeight - contentHeight);
        bounds.left = (measuredWidth - desiredWidth) / 2f;
        bounds.top = (measuredHeight - desiredHeight) / 2f;
        bounds.right = (measuredWidth + desiredWidth) / 2f;
        bounds.bottom = (measuredHeight + desiredHeight) / 2f;
    }
}
