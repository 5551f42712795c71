/*
 * Handles items of the declaration popup, reaching the panel's context through the owning
 * MuslimMenuClickListener; only the declaration item is handled, and every other item returns
 * false.
 */
package com.android.deskclock.alarmclock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.android.util.Logger;
import com.huawei.deskclock.R;

class MuslimMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MuslimMenuClickListener owner;

    MuslimMenuItemClickListener(MuslimMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item == null) {
            return false;
        }
        if (item.getItemId() == R.id.muslim_declaration) {
            Intent intent = new Intent(this.owner.owner.context, MuslimDeclarationActivity.class);
            // SINGLE_TOP keeps a repeated tap from stacking a second declaration screen when one
            // is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                this.owner.owner.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error("MuslimClock", "start MuslimDeclarationActivity error");
            }
            // The item counts as handled even when the activity could not be started; the failure
            // is only logged.
            return true;
        }
        return false;
    }
}
