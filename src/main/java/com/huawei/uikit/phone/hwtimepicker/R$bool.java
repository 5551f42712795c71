/*
 * Holds int identifiers for boolean resources, and the private constructor blocks instantiation.
 */
package com.huawei.uikit.phone.hwtimepicker;

public final class R$bool {
    public static final int emui_stroke_enable = 0x7f050002;

    public static final int hwprogressBar_glowing_enabled = 0x7f050008;

    private R$bool() {
    }
}
