package com.huawei.uikit.phone.hwtimepicker;

public final class R {
    private R() {
    }
}
