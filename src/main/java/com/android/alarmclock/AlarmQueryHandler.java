/*
 * Turns the result of an asynchronous alarm query into the prayer-time widget's view state for
 * MuslimClockService. Only completions with token 10001 are handled. Each alarm row becomes a
 * PrayerTime in the service's shared alarms list, unless its label is sunrise or sunset. A cursor
 * with rows clears suspended and fills the time views. A null, closed or empty cursor sets
 * suspended and shows the error view instead. Either way the new RemoteViews are pushed through
 * the service.
 */
package com.android.alarmclock;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.widget.RemoteViews;

import com.android.deskclock.alarmclock.Alarm;
import com.android.util.Logger;
import com.huawei.deskclock.R;

final class AlarmQueryHandler extends AsyncQueryHandler {
    final MuslimClockService service;

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        Logger.debug("MuslimClockService", "onQueryComplete......");
        if(token != 10001) {
            return;
        }

        RemoteViews views = new RemoteViews(this.service.getPackageName(), R.layout.muslim_appwidget);
        // The list is emptied first, so a query that yields no rows leaves no earlier times
        // behind.
        this.service.alarms.clear();
        if(cursor != null && !cursor.isClosed()) {
            try {
                if(cursor.getCount() > 0) {
                    while(cursor.moveToNext()) {
                        Alarm alarm = new Alarm(cursor);
                        if(!"sunrise".equals(alarm.getLabel())) {
                            if("sunset".equals(alarm.getLabel())) {
                                continue;
                            }

                            this.service.alarms.add(new PrayerTime(alarm.getLabel(), alarm.getHour(), alarm.getMinutes()));
                        }
                    }

                    // A cursor whose rows are all sunrise or sunset still takes this branch:
                    // suspended is cleared and the list stays empty.
                    this.service.suspended = false;
                    this.service.updateTimeViews(views);
                    Logger.debug("MuslimClockService", "time : " + this.service.alarms.toString());
                }
                else {
                    this.service.suspended = true;
                    this.service.setErrorVisible(views, true);
                }
            }
            catch(Throwable throwable) {
                // Closes the cursor before rethrowing, so an error while reading rows does not
                // leave it open.
                cursor.close();
                throw throwable;
            }

            cursor.close();
        }
        else {
            this.service.suspended = true;
            this.service.setErrorVisible(views, true);
        }

        this.service.pushViews(views);
    }

    AlarmQueryHandler(MuslimClockService service, ContentResolver resolver) {
        super(resolver);
        this.service = service;
    }
}
