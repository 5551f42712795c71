/*
 * On a content change, sends message 1 to WidgetDataManager's handler.
 */
package com.android.alarmclock;

import android.database.ContentObserver;
import android.os.Handler;

import com.android.util.Logger;

class WallpaperObserver extends ContentObserver {
    final WidgetDataManager owner;

    WallpaperObserver(WidgetDataManager owner, Handler handler) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        Logger.debug("WidgetDataManager", "wallpaper change, change to blackground, checkLightWallPaper");
        // The hasMessages check turns a burst of changes into a single pending message.
        if(!this.owner.mHandler.hasMessages(1)) {
            this.owner.mHandler.sendEmptyMessage(1);
        }
    }
}
