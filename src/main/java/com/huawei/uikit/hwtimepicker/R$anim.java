package com.huawei.uikit.hwtimepicker;

/**
 * Anim resource ids for hwtimepicker.
 */
public final class R$anim {
    /**
     * Holds only constant resource ids, so the private constructor keeps the class from being
     * instantiated.
     */
    private R$anim() {
    }

    public static final int hwtimepicker_decelerate_cubic = 2130772007;

    public static final int hwtimepicker_decelerate_quint = 2130772008;

    /**
     * Enter animation for the hwtimepicker dialog.
     */
    public static final int hwtimepicker_dialog_enter = 2130772009;

    /**
     * Exit animation for the hwtimepicker dialog.
     */
    public static final int hwtimepicker_dialog_exit = 2130772010;
}
