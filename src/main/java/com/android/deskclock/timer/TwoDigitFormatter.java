package com.android.deskclock.timer;

import com.huawei.uikit.hwadvancednumberpicker.utils.HwFormatter;

import java.util.Locale;

/**
 * A HwFormatter that formats integer values with at least two digits, zero-padded.
 */
public final class TwoDigitFormatter implements HwFormatter {

    public static final TwoDigitFormatter INSTANCE = new TwoDigitFormatter();

    private TwoDigitFormatter() {}

    @Override
    public final String format(int value) {
        // Pads to at least two digits: 5 gives 05, while 123 stays 123. Digits follow the default
        // locale.
        return String.format(Locale.getDefault(), "%02d", value);
    }

}
