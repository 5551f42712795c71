/*
 * Screen orientations; ordinals follow declaration order, UNSPECIFIED first at 0.
 */
package app.ability.shell;

/**
 * 屏幕方向枚举
 */

public enum ScreenOrientation {
    UNSPECIFIED,
    LANDSCAPE,
    PORTRAIT
}
