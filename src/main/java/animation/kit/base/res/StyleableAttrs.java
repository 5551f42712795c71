package animation.kit.base.res;

import com.huawei.deskclock.R;

/**
 * Attribute arrays of the shadow button views.
 */
public final class StyleableAttrs {
    public static final int[] ShadowButton = R.styleable.ShadowButton;

    public static final int[] ShadowImageView = R.styleable.ShadowImageView;

    private StyleableAttrs() {
    }
}
