/*
 * Mutable holder for a drag's X and Y offsets and an item position.
 */
package com.huawei.uikit.hwrecyclerview.widget;

class DragOffsetInfo {
    float offsetX;

    float offsetY;

    int position;

    DragOffsetInfo() {
    }
}
