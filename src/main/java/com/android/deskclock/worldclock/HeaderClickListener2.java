/*
 * Passes clicks on the world clock page header to the fragment's onClickHeader and ignores which
 * view was clicked.
 */
package com.android.deskclock.worldclock;

import android.view.View;

public final class HeaderClickListener2 implements View.OnClickListener {
    public final WorldClockFragment page;

    @Override
    public final void onClick(View view) {
        this.page.onClickHeader();
    }

    public HeaderClickListener2(WorldClockFragment worldClockFragment) {
        this.page = worldClockFragment;
    }
}
