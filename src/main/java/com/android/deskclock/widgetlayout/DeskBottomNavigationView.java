package com.android.deskclock.widgetlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

/**
 * The bottom tab bar of the main screen on phones.
 */
public class DeskBottomNavigationView extends HwBottomNavigationView {
    public DeskBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
