package com.android.deskclock.widgetlayout;

import android.content.Context;
import android.util.AttributeSet;

import huawei.android.widget.HwBottomNavigationView;

/**
 * The bottom tab bar of the main screen on Honor devices.
 */
public class DeskBottomNavigationViewForHonor extends HwBottomNavigationView {
    public DeskBottomNavigationViewForHonor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
