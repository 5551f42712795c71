/*
 * Click listener that flips the held Switch's checked state on each click, whichever view received
 * the click, so any view it is attached to can toggle that switch.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.widget.Switch;

public final class SwitchToggleListener implements android.view.View.OnClickListener {
    public final Switch switchView;

    public SwitchToggleListener(Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = !this.switchView.isChecked();
        this.switchView.setChecked(enabled);
    }
}
