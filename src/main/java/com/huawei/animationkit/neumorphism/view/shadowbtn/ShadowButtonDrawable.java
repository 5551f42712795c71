/*
 * Draws a neumorphic button background that switches between three groups of effect drawables held
 * in a shared ShadowButtonState: a default group, a pressed group, and a focused group used for
 * the hovered state. Setters write colors, gradients, angles and stroke widths straight into those
 * effects, and the shape setters mark the state dirty. On each draw where the bounds or the shape
 * changed, every effect first gets the shape rect and a corner radius limited by the rect. The
 * current state set then picks which group paints, layered as shadow, then fill, then inner
 * stroke.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class ShadowButtonDrawable extends ShadowDrawable {
    public static final int NO_STATE = 0;

    private final ShadowButtonState state;
    /**
     * Holds the last array passed to onStateChange. It starts empty, so a draw before any state
     * change takes the default branch.
     */
    private int[] stateSet = new int[0];

    /**
     * Returning true makes the framework pass the host view's state set through setState, which
     * feeds onStateChange and so the branch chosen in draw.
     */
    @Override public boolean isStateful() {
        return true;
    }

    /**
     * Keeps the array as given without inspecting it here, and reports every change as one that
     * alters the drawable's appearance.
     */
    @Override protected boolean onStateChange(int[] state) {
        this.stateSet = state;
        return true;
    }

    /**
     * Creates a private state with default effects, for use when no shared state exists yet.
     */
    ShadowButtonDrawable() {
        state = new ShadowButtonState();
    }

    /**
     * Keeps the given state by reference, so every drawable built on the same ShadowButtonState
     * draws the same effects, and a setter called on one changes what the others draw.
     */
    ShadowButtonDrawable(ShadowButtonState state) {
        this.state = state;
    }

    public void setFillColor(int solidColor) {
        state.fillEffect.setSolidColor(solidColor);
    }

    @Override public void setAlpha(int alpha) {

    }

    @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setFillGradientPositions(float startPos, float centerPos, float endPos) {
        state.fillEffect.setStops(startPos, centerPos, endPos);
    }

    public void setFillAngle(int angle) {
        state.fillEffect.setAngle(angle);
    }

    /**
     * Passes the value to shadowUpEffect.setColor as it stands.
     */
    public void setShadowAngle(int shadowAngle) {
        state.shadowUpEffect.setColor(shadowAngle);
    }

    public void setInnerColor(int innerFillColor) {
        state.innerShadowEffect.setSolidColor(innerFillColor);
    }

    /**
     * Returns the solid color stored on fillEffect.
     */
    public int getFillSpread() {
        return state.fillEffect.getSolidColor();
    }

    public void setInnerAngle(int innerFillAngle) {
        state.innerShadowEffect.setAngle(innerFillAngle);
    }

    public void setInnerOffset(float startOffset, float endOffset) {
        state.innerShadowEffect.setFirstAndLastStops(startOffset, endOffset);
    }

    public void setInnerGradientPositions(float start, float center, float end) {
        state.innerShadowEffect.setStops(start, center, end);
    }

    public void setInnerColors(int start, int end) {
        state.innerShadowEffect.setTwoColors(start, end);
    }

    public void setFillColors(int startColor, int endColor) {
        state.fillEffect.setTwoColors(startColor, endColor);
    }

    public void setFillCenterColors(int startColor, int centerColor, int endColor) {
        state.fillEffect.setThreeColors(startColor, centerColor, endColor);
    }

    public void setInnerCenterColors(int startColor, int centerColor, int endColor) {
        state.innerShadowEffect.setThreeColors(startColor, centerColor, endColor);
    }

    public void setFillOffset(float start, float end) {
        state.fillEffect.setFirstAndLastStops(start, end);
    }

    /**
     * The stroke width also gates drawing: draw skips innerShadowEffect when it is zero or less.
     */
    public void setInnerBlur(float innerBlur) {
        state.innerShadowEffect.setStrokeWidth(innerBlur);
    }

    /**
     * Each of these overrides forwards to the superclass and also mirrors the values into one
     * shadow effect in the shared state. createDrawable reads them back from there, so the two
     * stay in step. Here the radius becomes shadowUpEffect's blur, which draw checks before
     * painting the default shadow.
     */
    @Override public void setShadowRadius(float shadowRadius) {
        super.setShadowRadius(shadowRadius);
        state.shadowUpEffect.setBlurRadius(shadowRadius);
    }

    @Override public void setShadowOffset(float offsetX, float offsetY) {
        super.setShadowOffset(offsetX, offsetY);
        state.shadowUpEffect.setOffsetX(offsetX);
        state.shadowUpEffect.setOffsetY(offsetY);
    }

    /**
     * The corner radius is stored as pressedShadowEffect's blur radius, so a value of zero or less
     * suppresses the pressed shadow in draw.
     */
    @Override public void setCornerRadius(float cornerRadius) {
        super.setCornerRadius(cornerRadius);
        state.pressedShadowEffect.setBlurRadius(cornerRadius);
    }

    @Override public void setShadowOffsetSpread(float offsetX, float offsetY) {
        super.setShadowOffsetSpread(offsetX, offsetY);
        state.pressedShadowEffect.setOffsetX(offsetX);
        state.pressedShadowEffect.setOffsetY(offsetY);
    }

    /**
     * The spread likewise becomes focusedShadowEffect's blur radius, which gates the shadow in the
     * hovered branch.
     */
    @Override public void setCornerSpread(float cornerSpread) {
        super.setCornerSpread(cornerSpread);
        state.focusedShadowEffect.setBlurRadius(cornerSpread);
    }

    @Override public void setShadowOffsetOverride(float offsetX, float offsetY) {
        super.setShadowOffsetOverride(offsetX, offsetY);
        state.focusedShadowEffect.setOffsetX(offsetX);
        state.focusedShadowEffect.setOffsetY(offsetY);
    }

    /**
     * Relayout runs only when something changed, so the effects keep their rect and radius between
     * draws. The state choice below runs on every draw.
     */
    @Override public void draw(@NonNull Canvas canvas) {
        // Re-layout all effects when the bounds or the shape settings changed
        if (isBoundsDirty() || state.dirty) {
            RectF rect = getShapeRect();
            // Hands the shape rect to every effect through RectFConsumer before any radius is set.
            state.effects.forEach(new RectFConsumer(rect));
            // Runs before the radii are handed out, so the derived value shows on this layout. With a
            // height of 80 and an aspect ratio of 4, the radius becomes 20.
            if (state.aspectRatio > 0) {
                state.cornerRadius = rect.height() / state.aspectRatio;
            }
            // A round shape ignores cornerRadius. Every effect gets half the shorter side, so a
            // 200 by 80 rect yields 40.
            if (state.shapeType == BaseDrawable$ShapeType.Round) {
                float minRadius = Math.min(rect.width(), rect.height()) / 2;
                state.effects.forEach(new FloatConsumer2(minRadius));
            } else {
                // Other shapes cap the stored radius at half the shorter side. For a 200 by 80
                // rect the cap is 40, so a cornerRadius of 50 is applied as 40, while 20 passes
                // unchanged. The stored cornerRadius itself is not lowered.
                float minRadius = Math.min(rect.width(), rect.height()) / 2;
                if (state.cornerRadius > minRadius) {
                    state.effects.forEach(new FloatConsumer(minRadius));
                } else {
                    state.effects.forEach((effect) -> effect.setCornerRadius(state.cornerRadius));
                }
            }
            // Clearing the flag lets later draws skip the relayout until a shape setter sets it
            // again.
            state.dirty = false;
        }

        // Pick the effect group matching the current drawable state
        if (Arrays.stream(stateSet).anyMatch(PressedStatePredicate.INSTANCE)) {
            // A shadow whose blur radius is zero or less is skipped. The fill in each group is
            // always drawn.
            if (state.pressedShadowEffect.getBlurRadius() > 0) {
                state.pressedShadowEffect.draw(canvas);
            }
            state.pressedFillEffect.draw(canvas);
            if (state.pressedInnerEffect.getStrokeWidth() > 0) {
                state.pressedInnerEffect.draw(canvas);
            }
            // The glow is drawn only when its solid color is nonzero, meaning not fully
            // transparent black.
            if (state.pressedFillGlowEffect.getSolidColor() != 0) {
                state.pressedFillGlowEffect.draw(canvas);
            }
        } else if (Arrays.stream(stateSet).anyMatch(HoveredStatePredicate.INSTANCE)) {
            if (state.focusedShadowEffect.getBlurRadius() > 0) {
                state.focusedShadowEffect.draw(canvas);
            }
            state.focusedFillEffect.draw(canvas);
            if (state.focusedInnerEffect.getStrokeWidth() > 0) {
                state.focusedInnerEffect.draw(canvas);
            }
        } else {
            if (state.shadowUpEffect.getBlurRadius() > 0) {
                state.shadowUpEffect.draw(canvas);
            }
            state.fillEffect.draw(canvas);
            if (state.innerShadowEffect.getStrokeWidth() > 0) {
                state.innerShadowEffect.draw(canvas);
            }
        }


    }

    public void setPressedFillColor(int pressedFillColor) {
        state.pressedFillEffect.setSolidColor(pressedFillColor);
    }

    public void setPressedFillGlowColor(int glowColor) {
        state.pressedFillGlowEffect.setSolidColor(glowColor);
    }

    public void setPressedFillAngle(int pressedFillAngle) {
        state.pressedFillEffect.setAngle(pressedFillAngle);
    }

    public void setPressedFillOffset(float startOffset, float endOffset) {
        state.pressedFillEffect.setFirstAndLastStops(startOffset, endOffset);
    }

    public void setPressedFillGradientPositions(float start, float center, float end) {
        state.pressedFillEffect.setStops(start, center, end);
    }

    public void setPressedFillColors(int start, int end) {
        state.pressedFillEffect.setTwoColors(start, end);
    }

    public void setPressedFillCenterColors(int startColor, int centerColor, int endColor) {
        state.pressedFillEffect.setThreeColors(startColor, centerColor, endColor);
    }

    public void setPressedShadowAngle(int pressedShadowAngle) {
        state.pressedShadowEffect.setColor(pressedShadowAngle);
    }

    public void setPressedInnerColor(int pressedInnerFillColor) {
        state.pressedInnerEffect.setSolidColor(pressedInnerFillColor);
    }

    public void setPressedInnerAngle(int pressedInnerFillAngle) {
        state.pressedInnerEffect.setAngle(pressedInnerFillAngle);
    }

    public void setPressedInnerOffset(float startOffset, float endOffset) {
        state.pressedInnerEffect.setFirstAndLastStops(startOffset, endOffset);
    }

    public void setPressedInnerGradientPositions(float start, float center, float end) {
        state.pressedInnerEffect.setStops(start, center, end);
    }

    public void setPressedInnerColors(int start, int end) {
        state.pressedInnerEffect.setTwoColors(start, end);
    }

    public void setPressedInnerCenterColors(int startColor, int centerColor, int endColor) {
        state.pressedInnerEffect.setThreeColors(startColor, centerColor, endColor);
    }

    /**
     * A width of zero or less keeps pressedInnerEffect from drawing in the pressed branch.
     */
    public void setPressedInnerStrokeWidth(float pressedInnerFillBlur) {
        state.pressedInnerEffect.setStrokeWidth(pressedInnerFillBlur);
    }

    /**
     * Exposes the shared state object itself, so changes made through it reach every drawable
     * built on it. Callers who change shape fields this way must set dirty themselves for draw to
     * reapply them.
     */
    public ShadowButtonState getButtonState() {
        return state;
    }

    /**
     * The value is only stored. It takes effect at the next relayout in draw, which runs when the
     * bounds change or the dirty flag is set. A value of zero or less leaves cornerRadius alone.
     */
    public void setAspectRatio(float aspectRatio) {
        state.aspectRatio = aspectRatio;
    }

    /**
     * Marks the state dirty so the next draw reapplies the radius to every effect.
     */
    public void setShapeCornerRadius(float cornerRadius) {
        state.cornerRadius = cornerRadius;
        state.dirty = true;
    }

    /**
     * Also keeps the type in the shared state, where draw reads it to choose between the half-side
     * radius and the capped one.
     */
    @Override public void setShapeType(BaseDrawable$ShapeType shapeType) {
        super.setShapeType(shapeType);
        state.shapeType = shapeType;
        state.dirty = true;
    }

    public void setFocusedFillColor(int focusedColor) {
        state.focusedFillEffect.setSolidColor(focusedColor);
    }

    public void setFocusedFillAngle(int focusedAngle) {
        state.focusedFillEffect.setAngle(focusedAngle);
    }

    public void setFocusedFillOffset(float focusedStartOffset, float focusedEndOffset) {
        state.focusedFillEffect.setFirstAndLastStops(focusedStartOffset, focusedEndOffset);
    }

    public void setFocusedFillGradientPositions(float begin, float mid, float end) {
        state.focusedFillEffect.setStops(begin, mid, end);
    }

    public void setFocusedFillColors(int focusedCenterColor, int focusedEndColor) {
        state.focusedFillEffect.setTwoColors(focusedCenterColor, focusedEndColor);
    }

    public void setFocusedFillCenterColors(int focusedStartColor,
            int focusedCenterColor,
            int focusedEndColor) {
        state.focusedFillEffect.setThreeColors(focusedStartColor, focusedCenterColor, focusedEndColor);
    }

    public void setFocusedShadowAngle(int focusedShadowAngle) {
        state.focusedShadowEffect.setColor(focusedShadowAngle);
    }

    public void setFocusedInnerColor(int focusedInnerColor) {
        state.focusedInnerEffect.setSolidColor(focusedInnerColor);
    }

    public void setFocusedInnerAngle(int focusedInnerAngle) {
        state.focusedInnerEffect.setAngle(focusedInnerAngle);
    }

    public void setFocusedInnerOffset(float focusedInnerStartOffset, float focusedInnerEndOffset) {
        state.focusedInnerEffect.setFirstAndLastStops(focusedInnerStartOffset, focusedInnerEndOffset);
    }

    public void setFocusedInnerGradientPositions(float begin, float mid, float end) {
        state.focusedInnerEffect.setStops(begin, mid, end);
    }

    public void setFocusedInnerColors(int focusedInnerCenterColor, int focusedInnerEndColor) {
        state.focusedInnerEffect.setTwoColors(focusedInnerCenterColor, focusedInnerEndColor);
    }

    public void setFocusedInnerCenterColors(int focusedInnerStartColor,
            int focusedInnerCenterColor,
            int focusedInnerEndColor) {
        state.focusedInnerEffect.setThreeColors(focusedInnerStartColor,
                focusedInnerCenterColor,
                focusedInnerEndColor);
    }

    /**
     * A width of zero or less keeps focusedInnerEffect from drawing in the hovered branch.
     */
    public void setFocusedInnerStrokeWidth(float focusedInnerStrokeWidth) {
        state.focusedInnerEffect.setStrokeWidth(focusedInnerStrokeWidth);
    }
}
