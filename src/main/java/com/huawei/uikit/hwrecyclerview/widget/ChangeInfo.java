/*
 * Plain holder pairing a view holder with start coordinates and a target X.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

class ChangeInfo {
    ChangeInfo() {
    }

    RecyclerView.ViewHolder viewHolder;
    int fromX;
    int fromY;
    int toX;
}
