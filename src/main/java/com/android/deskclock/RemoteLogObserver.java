package com.android.deskclock;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.android.util.AppUtils;
import com.android.util.Logger;

/**
 * Follows the system's remote log switch (Settings.Global "hiview_remote_log_state"): while it is
 * 1, the app's debug logs are on.
 */
class RemoteLogObserver extends ContentObserver {
    private static final String TAG = "RemoteLogObserver";

    RemoteLogObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        int state = Settings.Global.getInt(DeskClockApplication.getInstance().getContentResolver(),
                "hiview_remote_log_state", 0);
        AppUtils.debug = state == 1;
        Logger.info(TAG, "remote log state = " + state);
    }
}
