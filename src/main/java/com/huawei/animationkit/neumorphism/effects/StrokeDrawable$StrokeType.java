package com.huawei.animationkit.neumorphism.effects;

/**
 * Where the stroke lies against the outer shape: INNER shrinks it by the stroke, OUTER grows it,
 * CENTER keeps it.
 */
public enum StrokeDrawable$StrokeType {
    INNER,
    OUTER,
    CENTER
}
