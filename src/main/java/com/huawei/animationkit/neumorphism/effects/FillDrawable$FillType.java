package com.huawei.animationkit.neumorphism.effects;

/**
 * FillDrawable's fill modes; the gradient branches of FillDrawable.draw test ordinals 1 and 2.
 */
public enum FillDrawable$FillType {
    SOLID_COLOR,
    TWO_COLOR_GRADIENT,
    THREE_COLOR_GRADIENT,
    IMAGE
}
