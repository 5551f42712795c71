/*
 * Forwards clicks on the view it is set on to the fragment's onClickHeader.
 */
package com.android.deskclock.worldclock;

import android.view.View;

public final class HeaderClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {
        page.onClickHeader();
    }

    public final WorldClockFragment page;
    public HeaderClickListener(WorldClockFragment fragment) {
        this.page = fragment;
    }
}
