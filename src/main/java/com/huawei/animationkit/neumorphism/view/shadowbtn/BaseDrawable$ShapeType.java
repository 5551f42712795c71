/*
 * Lists the two shape layouts, Round and Rectangle, that a shadow drawable can use for its rect.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

public enum BaseDrawable$ShapeType {
    /**
     * Ordinal 0 is the default, and it is what a shape attribute left unset selects.
     */
    Round,
    Rectangle
}
