/*
 * Keeps a status label in step with the policy switch: the label is enabled while the switch is
 * checked, and each change is saved as the alarm boolean muslim_policy_status.
 */
package com.android.deskclock.alarmclock;

import android.widget.CompoundButton;
import android.widget.TextView;

class MuslimPolicySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MuslimPanel owner;
    final TextView statusView;

    MuslimPolicySwitchListener(MuslimPanel owner, TextView statusView) {
        this.owner = owner;
        this.statusView = statusView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        statusView.setEnabled(isChecked);
        MuslimUtils.putAlarmBoolean(owner.context, "muslim_policy_status", isChecked);
    }
}
