/* Stand-in for the Huawei UI-kit class HwScrollbarHelper: binds a scrollbar view to a list. */
package com.huawei.uikit.hwscrollbarview.widget;

import android.widget.AbsListView;

import com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView;

public class HwScrollbarHelper {
    private HwScrollbarHelper() {
    }

    /** Does nothing when either is missing. */
    public static void bindListView(AbsListView listView, HwScrollbarView scrollbarView) {
        if (listView != null && scrollbarView != null) {
            scrollbarView.bindListView(listView);
        }
    }
}
