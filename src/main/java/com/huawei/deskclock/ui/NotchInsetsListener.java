/*
 * Hands every window-insets pass to the activity's applyCutoutInsets, which pads its layout views,
 * then returns the same insets object unchanged.
 */
package com.huawei.deskclock.ui;

import android.view.View;
import android.view.WindowInsets;

public final class NotchInsetsListener implements View.OnApplyWindowInsetsListener {

    public final NotchAdapterActivity activity;

    public NotchInsetsListener(NotchAdapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        this.activity.applyCutoutInsets(view, windowInsets);
        return windowInsets;
    }
}
