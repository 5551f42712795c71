/*
 * Opens a popup menu anchored to the clicked view, filled from the declaration menu resource
 * through the host activity's inflater, and sends item clicks to MuslimMenuItemClickListener.
 * Nothing happens while the panel's hostActivity or context is null.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.widget.PopupMenu;

import com.huawei.deskclock.R;

class MuslimMenuClickListener implements View.OnClickListener {
    final MuslimPanel owner;

    MuslimMenuClickListener(MuslimPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.hostActivity != null && this.owner.context != null) {
            PopupMenu popupMenu = new PopupMenu(this.owner.context, view);
            this.owner.hostActivity.getMenuInflater().inflate(R.menu.muslim_declaration_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new MuslimMenuItemClickListener(this));
            popupMenu.show();
        }
    }
}
