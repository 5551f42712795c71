/* Stand-in for the Huawei UI-kit class HwColumnSystem: the suggested content width on the screen's column grid. */
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    /** Margin kept on each side of the content, in dp. */
    private static final float MARGIN_DP = 24f;

    private final Context context;
    private int columnType;

    public HwColumnSystem(Context context) {
        this.context = context;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public int getSuggestWidth() {
        return getSuggestWidth(context, columnType);
    }

    /** The screen width less the margins on both sides. */
    public static int getSuggestWidth(Context context, int columnType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels - Math.round(2 * MARGIN_DP * metrics.density);
    }
}
