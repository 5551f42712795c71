package com.android.util;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing on click.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * 点击时不做任何操作
     *
     * @param dialogInterface dialogInterface
     * @param which which
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {  // no-op
    }
}
