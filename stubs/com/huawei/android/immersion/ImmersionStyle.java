/* Stand-in for the Huawei platform class ImmersionStyle: suggests the text style for a background colour,
   0 (dark text) on a light colour and 1 (light text) on a dark one. */
package com.huawei.android.immersion;

import android.graphics.Color;

public class ImmersionStyle {
    public static int getSuggestionForgroundColorStyle(int argb) {
        return Color.luminance(argb) > 0.5f ? 0 : 1;
    }
}
