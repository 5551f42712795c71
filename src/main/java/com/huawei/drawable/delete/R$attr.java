/*
 * Integer identifiers for the DeleteDrawable attributes, one constant per attribute named in
 * R$styleable. The values equal the entries of the R$styleable.DeleteDrawable array, in the same
 * order, so a change here must be matched there and in the index constants.
 */
package com.huawei.drawable.delete;

/**
 * DeleteDrawable的属性id
 *
 */
public final class R$attr {
    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private R$attr() {

    }

    /**
     * autoMirrored
     */
    public static final int autoMirrored = 2130968632;

    /**
     * background
     */
    public static final int background = 2130968639;

    /**
     * body
     */
    public static final int body = 2130968673;

    /**
     * bodyRotationPointX
     */
    public static final int bodyRotationPointX = 2130968674;

    /**
     * bodyRotationPointY
     */
    public static final int bodyRotationPointY = 2130968675;

    /**
     * bodyStage1RotationDegrees
     */
    public static final int bodyStage1RotationDegrees = 2130968676;

    /**
     * bodyStage2RotationDegrees
     */
    public static final int bodyStage2RotationDegrees = 2130968677;

    /**
     * head
     */
    public static final int head = 2130969050;

    /**
     * headRotationPointX
     */
    public static final int headRotationPointX = 2130969051;

    /**
     * headRotationPointY
     */
    public static final int headRotationPointY = 2130969052;


    /**
     * headStage1RotationDegrees
     */
    public static final int headStage1RotationDegrees = 2130969053;


    /**
     * headStage2RotationDegrees
     */
    public static final int headStage2RotationDegrees = 2130969054;

    /**
     * viewportHeight
     */
    public static final int viewportHeight = 2130970003;

    /**
     * viewportWidth
     */
    public static final int viewportWidth = 2130970004;
}
