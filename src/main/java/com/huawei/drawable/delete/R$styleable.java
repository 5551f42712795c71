/*
 * Attribute array and index constants that DeleteDrawable.inflate uses to read its XML attributes.
 * The array holds the attribute ids, in ascending order, passed when obtaining the TypedArray.
 * Each DeleteDrawable_ constant is the position of its attribute in that array and is the index
 * given to the TypedArray getters. For example, DeleteDrawable_head = 7 selects the eighth entry,
 * which equals R$attr.head. Reordering or inserting entries requires renumbering every index
 * constant to match.
 */
package com.huawei.drawable.delete;

/**
 * styleable资源类
 *
 */
public final class R$styleable {
    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private R$styleable() {
    }

    /**
     * DeleteDrawable_autoMirrored
     */
    public static final int DeleteDrawable_autoMirrored = 0;

    /**
     * DeleteDrawable_background
     */
    public static final int DeleteDrawable_background = 1;

    /**
     * DeleteDrawable_body
     */
    public static final int DeleteDrawable_body = 2;

    /**
     * DeleteDrawable_bodyRotationPointX
     */
    public static final int DeleteDrawable_bodyRotationPointX = 3;

    /**
     * DeleteDrawable_bodyRotationPointY
     */
    public static final int DeleteDrawable_bodyRotationPointY = 4;

    /**
     * DeleteDrawable_bodyStage1RotationDegrees
     */
    public static final int DeleteDrawable_bodyStage1RotationDegrees = 5;

    /**
     * DeleteDrawable_bodyStage2RotationDegrees
     */
    public static final int DeleteDrawable_bodyStage2RotationDegrees = 6;

    /**
     * DeleteDrawable_head
     */
    public static final int DeleteDrawable_head = 7;

    /**
     * DeleteDrawable_headRotationPointX
     */
    public static final int DeleteDrawable_headRotationPointX = 8;


    /**
     * DeleteDrawable_headRotationPointY
     */
    public static final int DeleteDrawable_headRotationPointY = 9;


    /**
     * DeleteDrawable_headStage1RotationDegrees
     */
    public static final int DeleteDrawable_headStage1RotationDegrees = 10;

    /**
     * DeleteDrawable_headStage2RotationDegrees
     */
    public static final int DeleteDrawable_headStage2RotationDegrees = 11;

    /**
     * DeleteDrawable_viewportHeight
     */
    public static final int DeleteDrawable_viewportHeight = 12;


    /**
     * DeleteDrawable_viewportWidth
     */
    public static final int DeleteDrawable_viewportWidth = 13;

    /**
     * DeleteDrawable
     */
    public static final int[] DeleteDrawable = new int[] {2130968632, 2130968639, 2130968673, 2130968674,
            2130968675, 2130968676, 2130968677, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130970003, 2130970004};
}
