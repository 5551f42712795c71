/*
 * Reports event code 23 with an empty parameter through AndroidSystemUtils whenever a dialog
 * button is clicked; the dialog and the button index are ignored.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.content.DialogInterface;

import com.android.util.AndroidSystemUtils;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AndroidSystemUtils.reportParam(context, 23, "");
    }

    public ActionClickListener(Context context) {
        this.context = context;
    }
}
