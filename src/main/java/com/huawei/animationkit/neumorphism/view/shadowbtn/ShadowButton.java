/*
 * A clickable Button whose background is a ShadowButtonDrawable configured from styled attributes.
 * The constructor has two paths. It takes a drawable from ShadowRegistry when attribute 0 names a
 * registered id. Otherwise it builds one from the normal, focused and pressed fill, shadow and
 * inner-stroke attributes, and registers it under this view's id when attribute 1 is true.
 * onMeasure sizes the view from the border attributes plus the drawable's shadow extent on every
 * side. onTouchEvent sets the pressed state on touch down before Button's own handling runs.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animation.kit.base.res.StyleableAttrs;
import animation.kit.base.res.util.FloatArrayParser;

/**
 * New Button.
 */
public class ShadowButton extends Button {
    public static final int DEFAULT_ID = 0;

    private final Context context;

    /**
     * Set once in the constructor, either from the registry or freshly built. onMeasure reads its
     * shadow extents on every measure pass.
     */
    private ShadowButtonDrawable drawable;

    /**
     * Border width in pixels, from attribute 6. It stays 0 when the drawable comes from the
     * registry, and then onMeasure reserves only the shadow space.
     */
    private float borderWidth;

    /**
     * Border height in pixels, from attribute 5, with the same 0 default when the drawable is
     * shared.
     */
    private float borderHeight;


    /**
     * Button constructor.
     *
     * @param context  context context
     * @param attrs    attrs attrs
     * @param defStyle defStyle defStyle
     */
    public ShadowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Passes 0 as the default style resource, so only the defStyle theme attribute can supply
        // fallback values.
        super(context, attrs, defStyle, 0);
        this.context = context;
        // Made clickable here so that Button's touch handling tracks press and release even when
        // the layout does not set clickable.
        this.setClickable(true);

        // The numeric indexes used below are positions in the ShadowButton attribute array, so
        // they must follow its order. The array is recycled only after every read.
        TypedArray viewArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.ShadowButton, defStyle, 0);

        // This becomes true only when attribute 0 is present and ShadowRegistry already holds an
        // entry for that id.
        boolean hasView = false;

        if (viewArray.hasValue(0)) {

            // If the value is present but not a resource reference, getResourceId returns the
            // default 0.
            int shareId = viewArray.getResourceId(0, 0);

            hasView = ShadowRegistry.getInstance().hasView(shareId);

        }

        if (hasView) {

            // The id is read a second time because the first shareId only exists inside the
            // earlier block.
            int shareId = viewArray.getResourceId(0, 0);

            // findView hands the stored state to createDrawable. If the result is empty,
            // orElseThrow raises the supplier's RuntimeException.
            drawable = ShadowRegistry.getInstance().findView(shareId)
                .orElseThrow(ShadowButtonMissingIdSupplier.INSTANCE);
        } else {

            // No shared entry exists, so every setting comes from this view's own attributes.
            this.drawable = new ShadowButtonDrawable();

            // getDimension converts to pixels as a float and returns 0 when the attribute is
            // absent.
            this.borderWidth = viewArray.getDimension(6, 0);
            this.borderHeight = viewArray.getDimension(5, 0);

            // Ordinal into BaseDrawable$ShapeType: 0 (also the default) is Round and 1 is
            // Rectangle.
            int shapeInt = viewArray.getInteger(50, 0);
            // getDimensionPixelSize rounds to whole pixels, unlike the float getDimension reads
            // around it.
            int cornerRadius =
                viewArray.getDimensionPixelSize(7, 0);

            // All fill colors default to white. So a two-color gradient with only a start color
            // set ends in white.
            int fillColor = viewArray.getColor(2, Color.WHITE);

            int fillStartColor = viewArray.getColor(13, Color.WHITE);
            int fillCenterColor = viewArray.getColor(11, Color.WHITE);
            int fillEndColor = viewArray.getColor(12, Color.WHITE);

            // Raw position text, or null when absent. It is parsed further down to choose gradient
            // stops or an offset.
            String fillPositionArray = viewArray.getString(10);

            int fillAngle = viewArray.getInteger(9, 0);


            int shadowColor = viewArray.getColor(47, Color.WHITE);
            float shadowRadius = viewArray.getDimension(46, 0F);
            float shadowOffsetX = viewArray.getDimension(48, 0F);
            float shadowOffsetY = viewArray.getDimension(49, 0F);

            // Any shape value other than 0 or 1 throws ArrayIndexOutOfBoundsException here.
            drawable.setShapeType(BaseDrawable$ShapeType.values()[shapeInt]);

            drawable.setShapeCornerRadius(cornerRadius);

            // Fill precedence works in three steps. A solid color at index 2 wins. Otherwise a
            // center color at index 11 selects a three-stop gradient. Otherwise a start/end
            // gradient is used, which is white to white when neither end is set.
            if (viewArray.hasValue(2)) {
                drawable.setFillColor(fillColor);
            } else if (viewArray.hasValue(11)) {
                drawable.setFillCenterColors(fillStartColor, fillCenterColor, fillEndColor);
            } else {
                drawable.setFillColors(fillStartColor, fillEndColor);
            }

            // The parsed length picks the mode. For example, [0.0, 0.5, 1.0] sets three stop
            // positions and [0.2, 0.8] sets an offset. Null or any other count leaves the
            // drawable's own defaults.
            float[] fillPositions = FloatArrayParser.parse(fillPositionArray);

            if (fillPositions != null && fillPositions.length == 3) {
                drawable.setFillGradientPositions(fillPositions[0], fillPositions[1], fillPositions[2]);
            } else if (fillPositions != null && fillPositions.length == 2) {
                drawable.setFillOffset(fillPositions[0], fillPositions[1]);
            }

            drawable.setFillAngle(fillAngle);

            drawable.setShadowAngle(shadowColor);
            // This radius and these offsets feed ShadowDrawable's first extent candidate, so they
            // change the space onMeasure reserves.
            drawable.setShadowRadius(shadowRadius);
            drawable.setShadowOffset(shadowOffsetX, shadowOffsetY);


            // The focused fill follows the same rules as the normal fill, using solid 3, center
            // 18, start 20, end 19, positions 17 and angle 16.
            int focusedFillColor = viewArray.getColor(3, Color.WHITE);

            int focusedFillStartColor = viewArray.getColor(20, Color.WHITE);
            int focusedFillCenterColor = viewArray.getColor(18, Color.WHITE);
            int focusedFillEndColor = viewArray.getColor(19, Color.WHITE);

            String focusedFillPositionArray = viewArray.getString(17);

            int focusedFillAngle = viewArray.getInteger(16, 0);


            int focusedShadowColor = viewArray.getColor(22, Color.WHITE);
            float focusedShadowRadius = viewArray.getDimension(21, 0F);
            float focusedShadowOffsetX = viewArray.getDimension(23, 0F);
            float focusedShadowOffsetY = viewArray.getDimension(24, 0F);


            // Same precedence: solid at 3, else three stops when center 18 is set, else start/end.
            if (viewArray.hasValue(3)) {
                drawable.setFocusedFillColor(focusedFillColor);
            } else if (viewArray.hasValue(18)) {
                drawable.setFocusedFillCenterColors(focusedFillStartColor, focusedFillCenterColor, focusedFillEndColor);
            } else {
                drawable.setFocusedFillColors(focusedFillStartColor, focusedFillEndColor);
            }

            // Three parsed values set the focused stop positions, two set the focused offset, and
            // anything else changes nothing.
            float[] focusedFillPositions = FloatArrayParser.parse(focusedFillPositionArray);

            if (focusedFillPositions != null && focusedFillPositions.length == 3) {
                drawable.setFocusedFillGradientPositions(
                    focusedFillPositions[0], focusedFillPositions[1], focusedFillPositions[2]);
            } else if (focusedFillPositions != null && focusedFillPositions.length == 2) {
                drawable.setFocusedFillOffset(focusedFillPositions[0], focusedFillPositions[1]);
            }

            drawable.setFocusedFillAngle(focusedFillAngle);


            drawable.setFocusedShadowAngle(focusedShadowColor);
            // The focused radius and offsets go to setCornerSpread and setShadowOffsetOverride,
            // which form the third extent candidate in ShadowDrawable.
            drawable.setCornerSpread(focusedShadowRadius);
            drawable.setShadowOffsetOverride(focusedShadowOffsetX, focusedShadowOffsetY);


            // The pressed fill uses solid 4, center 34, start 36, end 35, positions 33 and angle
            // 32, with the same rules.
            int pressedFillColor = viewArray.getColor(4, Color.WHITE);

            int pressedFillStartColor = viewArray.getColor(36, Color.WHITE);
            int pressedFillCenterColor = viewArray.getColor(34, Color.WHITE);
            int pressedFillEndColor = viewArray.getColor(35, Color.WHITE);

            String pressedFillPositionArray = viewArray.getString(33);

            int pressedFillAngle = viewArray.getInteger(32, 0);


            int pressedShadowColor = viewArray.getColor(38, Color.WHITE);
            float pressedShadowRadius = viewArray.getDimension(37, 0F);
            float pressedShadowOffsetX = viewArray.getDimension(39, 0F);
            float pressedShadowOffsetY = viewArray.getDimension(40, 0F);


            // Same precedence: solid at 4, else three stops when center 34 is set, else start/end.
            if (viewArray.hasValue(4)) {
                drawable.setPressedFillColor(pressedFillColor);
            } else if (viewArray.hasValue(34)) {
                drawable.setPressedFillCenterColors(pressedFillStartColor, pressedFillCenterColor, pressedFillEndColor);
            } else {
                drawable.setPressedFillColors(pressedFillStartColor, pressedFillEndColor);
            }

            // The pressed positions follow the same length rule: three for stops, two for an
            // offset.
            float[] pressedFillPositions = FloatArrayParser.parse(pressedFillPositionArray);

            if (pressedFillPositions != null && pressedFillPositions.length == 3) {
                drawable.setPressedFillGradientPositions(
                    pressedFillPositions[0], pressedFillPositions[1], pressedFillPositions[2]);
            } else if (pressedFillPositions != null && pressedFillPositions.length == 2) {
                drawable.setPressedFillOffset(pressedFillPositions[0], pressedFillPositions[1]);
            }

            drawable.setPressedFillAngle(pressedFillAngle);
            drawable.setPressedShadowAngle(pressedShadowColor);
            // The pressed radius and offsets go to setCornerRadius and setShadowOffsetSpread, the
            // second extent candidate. Whichever candidate is largest sets the padding.
            drawable.setCornerRadius(pressedShadowRadius);
            drawable.setShadowOffsetSpread(pressedShadowOffsetX, pressedShadowOffsetY);


            // The glow color defaults to 0, which is fully transparent, unlike the white defaults
            // used everywhere else.
            drawable.setPressedFillGlowColor(viewArray.getColor(8, 0));


            // The inner stroke uses solid 51, center 54, start 56, end 55, positions 53, blur 57
            // and angle 52.
            int strokeColor = viewArray.getColor(51, Color.WHITE);

            int strokeStartColor = viewArray.getColor(56, Color.WHITE);
            int strokeCenterColor = viewArray.getColor(54, Color.WHITE);
            int strokeEndColor = viewArray.getColor(55, Color.WHITE);

            String strokePositionArray = viewArray.getString(53);

            float strokeBlurRadius = viewArray.getDimension(57, 0F);

            int strokeAngle = viewArray.getInteger(52, 0);

            // Same precedence: solid at 51, else three stops when center 54 is set, else
            // start/end, white to white if unset.
            if (viewArray.hasValue(51)) {
                drawable.setInnerColor(strokeColor);
            } else if (viewArray.hasValue(54)) {
                drawable.setInnerCenterColors(strokeStartColor, strokeCenterColor, strokeEndColor);
            } else {
                drawable.setInnerColors(strokeStartColor, strokeEndColor);
            }

            // Three parsed values set the inner stop positions, two set the inner offset.
            float[] strokeFillPositions = FloatArrayParser.parse(strokePositionArray);

            if (strokeFillPositions != null && strokeFillPositions.length == 3) {
                drawable.setInnerGradientPositions(
                    strokeFillPositions[0], strokeFillPositions[1], strokeFillPositions[2]);
            } else if (strokeFillPositions != null && strokeFillPositions.length == 2) {
                drawable.setInnerOffset(strokeFillPositions[0], strokeFillPositions[1]);
            }

            drawable.setInnerBlur(strokeBlurRadius);

            drawable.setInnerAngle(strokeAngle);


            // The pressed inner stroke uses solid 30, center 43, start 45, end 44, positions 42,
            // width 31 and angle 41.
            int pressedStrokeColor = viewArray.getColor(30, Color.WHITE);

            int pressedStrokeStartColor = viewArray.getColor(45, Color.WHITE);
            int pressedStrokeCenterColor = viewArray.getColor(43, Color.WHITE);
            int pressedStrokeEndColor = viewArray.getColor(44, Color.WHITE);

            String pressedStrokePositionArray = viewArray.getString(42);

            float pressedStrokeBlurRadius = viewArray.getDimension(31, 0F);

            int pressedStrokeAngle = viewArray.getInteger(41, 0);


            // Same precedence: solid at 30, else three stops when center 43 is set, else
            // start/end.
            if (viewArray.hasValue(30)) {
                drawable.setPressedInnerColor(pressedStrokeColor);
            } else if (viewArray.hasValue(43)) {
                drawable.setPressedInnerCenterColors(pressedStrokeStartColor, pressedStrokeCenterColor, pressedStrokeEndColor);
            } else {
                drawable.setPressedInnerColors(pressedStrokeStartColor, pressedStrokeEndColor);
            }

            float[] pressedStrokeFillPositions = FloatArrayParser.parse(pressedStrokePositionArray);

            if (pressedStrokeFillPositions != null && pressedStrokeFillPositions.length == 3) {
                drawable.setPressedInnerGradientPositions(
                    pressedStrokeFillPositions[0], pressedStrokeFillPositions[1],
                    pressedStrokeFillPositions[2]);
            } else if (pressedStrokeFillPositions != null && pressedStrokeFillPositions.length == 2) {
                drawable.setPressedInnerOffset(pressedStrokeFillPositions[0], pressedStrokeFillPositions[1]);
            }

            // The pixel dimension read from index 31 is passed to setPressedInnerStrokeWidth.
            drawable.setPressedInnerStrokeWidth(pressedStrokeBlurRadius);

            drawable.setPressedInnerAngle(pressedStrokeAngle);


            // The focused inner stroke uses solid 14, center 27, start 29, end 28, width 15,
            // positions 26 and angle 25.
            int focusedStrokeColor = viewArray.getColor(14, Color.WHITE);

            int focusedStrokeStartColor = viewArray.getColor(29, Color.WHITE);
            int focusedStrokeCenterColor = viewArray.getColor(27, Color.WHITE);
            int focusedStrokeEndColor = viewArray.getColor(28, Color.WHITE);

            float focusedStrokeBlurRadius = viewArray.getDimension(15, 0F);

            String focusedStrokePositionArray = viewArray.getString(26);

            int focusedStrokeAngle = viewArray.getInteger(25, 0);


            // Same precedence: solid at 14, else three stops when center 27 is set, else
            // start/end.
            if (viewArray.hasValue(14)) {
                drawable.setFocusedInnerColor(focusedStrokeColor);
            } else if (viewArray.hasValue(27)) {
                drawable.setFocusedInnerCenterColors(focusedStrokeStartColor, focusedStrokeCenterColor, focusedStrokeEndColor);
            } else {
                drawable.setFocusedInnerColors(focusedStrokeStartColor, focusedStrokeEndColor);
            }

            float[] focusedStrokeFillPositions = FloatArrayParser.parse(focusedStrokePositionArray);

            if (focusedStrokeFillPositions != null && focusedStrokeFillPositions.length == 3) {
                drawable.setFocusedInnerGradientPositions(
                    focusedStrokeFillPositions[0], focusedStrokeFillPositions[1],
                    focusedStrokeFillPositions[2]);
            } else if (focusedStrokeFillPositions != null && focusedStrokeFillPositions.length == 2) {
                drawable.setFocusedInnerOffset(focusedStrokeFillPositions[0], focusedStrokeFillPositions[1]);
            }

            // The pixel dimension read from index 15 is passed to setFocusedInnerStrokeWidth.
            drawable.setFocusedInnerStrokeWidth(focusedStrokeBlurRadius);

            drawable.setFocusedInnerAngle(focusedStrokeAngle);

            // Only a drawable built in this branch can be registered. One taken from the registry
            // is not registered again.
            boolean shared = viewArray.getBoolean(1, false);

            if (shared) {
                // The key is this view's own id, which the View constructor has already read from
                // the layout. A view without an id registers under View.NO_ID. SparseArray.put
                // replaces any earlier entry with the same id.
                ShadowRegistry.getInstance().registerView(this.getId(), drawable);
            }
        }


        // Every attribute read happens before this point. The TypedArray must not be used after it
        // is recycled.
        viewArray.recycle();

        // Installed last, so the drawable is fully configured before the view gives it bounds and
        // state.
        this.setBackground(drawable);
    }


    public ShadowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Two-argument form used by layout inflation. A defStyle of 0 means no theme default style
        // is applied.
        this(context, attrs, 0);
    }


    /**
     * Get shadow color
     *
     * @return Color
     */
    @Override
    public int getShadowColor() {
        return drawable.getFillSpread();
    }

    /**
     * Measure
     *
     * @param widthMeasureSpec  WidthMeasureSpec
     * @param heightMeasureSpec HeightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first to meet the measure contract. Its size is then replaced entirely, so
        // the text content has no effect on the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The larger of the left and right extents is used on every side, so the shadow fits
        // whichever way it falls.
        int shadowExtent = Math.max(drawable.getLeftShadowExtent(), drawable.getRightShadowExtent());

        // Example: a borderWidth of 100.7 with an extent of 16 gives (int)100.7 + 16 * 2 = 132.
        int originWidth = (int) borderWidth + shadowExtent * 2;
        int originHeight = (int) borderHeight + shadowExtent * 2;

        // resolveSize lets the parent's spec win. EXACTLY uses the spec size, AT_MOST caps at it,
        // and UNSPECIFIED takes the computed size.
        this.setMeasuredDimension(
            resolveSize(originWidth, widthMeasureSpec),
            resolveSize(originHeight, heightMeasureSpec));
    }

    /**
     * Touch event.
     *
     * @param motionEvent currently motionEvent value
     * @return touch event parse result
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled here. Every event, including the down, still reaches
        // Button's handling, which clears the pressed state on release or cancel.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sets pressed at once instead of waiting for the framework's tap delay inside
                // scrolling containers.
                this.setPressed(true);
                break;
            default:
                break;
        }

        return super.onTouchEvent(motionEvent);
    }
}
