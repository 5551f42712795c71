/* Stand-in for the Huawei UI-kit interface HwFormatter: turns a wheel value into its label. */
package com.huawei.uikit.hwadvancednumberpicker.utils;

public interface HwFormatter {
    String format(int value);
}
