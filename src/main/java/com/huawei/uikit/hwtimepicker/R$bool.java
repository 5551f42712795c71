/*
 * Integer ids of boolean resources, kept as static constants.
 */
package com.huawei.uikit.hwtimepicker;

/**
 * Bool resource ids for hwtimepicker.
 */
public final class R$bool {
    /**
     * Private, so no instances are made.
     */
    private R$bool() {
    }

    public static final int emui_stroke_enable = 2131034114;

    public static final int hwprogressBar_glowing_enabled = 2131034120;
}
