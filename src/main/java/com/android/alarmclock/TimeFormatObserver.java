/*
 * Watches a content change and refreshes the prayer widget when the system 12/24-hour setting
 * differs from the service's is24Hour.
 */
package com.android.alarmclock;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.format.DateFormat;

class TimeFormatObserver extends ContentObserver {
    final MuslimClockService service;

    TimeFormatObserver(MuslimClockService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        boolean formatChanged;
        boolean is24HourFormat = DateFormat.is24HourFormat(this.service.context);
        // A refresh needs prayer times to be loaded and the widget not to be suspended; otherwise
        // there is nothing to reformat.
        if(this.service.alarms.size() > 0 && this.service.is24Hour != is24HourFormat) {
            formatChanged = true;
        }
        else {
            formatChanged = false;
        }

        if(!this.service.suspended && (formatChanged)) {
            MuslimClockService.refreshWidget(this.service);
        }
    }
}
