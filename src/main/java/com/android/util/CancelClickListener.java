/*
 * Dialog button listener that calls the callback's cancel method first and then dismisses the
 * dialog, whatever button was pressed.
 */
package com.android.util;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final ConfirmListener callback;

    public CancelClickListener(ConfirmListener listener) {
        callback = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.cancel();
        dialog.dismiss();
    }
}
