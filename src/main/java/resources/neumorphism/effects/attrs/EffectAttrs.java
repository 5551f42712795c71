package resources.neumorphism.effects.attrs;

import com.huawei.deskclock.R;

/**
 * Attribute arrays of the neumorphism effect drawables.
 */
public final class EffectAttrs {
    /**
     * 0 blurRadius, 1 color, 2 offsetX, 3 offsetY.
     */
    public static final int[] SHADOW_DRAWABLE = R.styleable.NeumorphismShadowDrawable;

    /**
     * 0 blurRadius, 1 centerColor, 2 centerPosition, 3 endColor, 4 endPosition, 5 gradientAngle,
     * 6 image, 7 startColor, 8 startPosition.
     */
    public static final int[] FILL_DRAWABLE = R.styleable.NeumorphismFillDrawable;

    /**
     * As FILL_DRAWABLE without image: 6 startColor, 7 startPosition, 8 strokeWidth.
     */
    public static final int[] STROKE_DRAWABLE = R.styleable.NeumorphismStrokeDrawable;

    private EffectAttrs() {
    }
}
