package com.huawei.uikit.hwtimepicker;

/**
 * resource class
 */
public final class R {
    private R() {
    }
}
