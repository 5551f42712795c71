package com.android.deskclock;

import huawei.android.widget.SwipeLayout;

/**
 * Told when a world clock row has been swiped open to delete its city.
 */
public interface OnCityDeleteListener {
    void onDelete(SwipeLayout layout);
}
