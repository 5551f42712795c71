/*
 * Holds int identifiers for animation resources as static constants, and the private constructor
 * keeps the class from being instantiated.
 */
package com.huawei.uikit.phone.hwtimepicker;

public final class R$anim {
    public static final int hwtimepicker_decelerate_cubic = 0x7f010027;

    public static final int hwtimepicker_decelerate_quint = 0x7f010028;

    public static final int hwtimepicker_dialog_enter = 0x7f010029;

    public static final int hwtimepicker_dialog_exit = 0x7f01002a;

    private R$anim() {
    }
}
