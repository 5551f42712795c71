package com.android.deskclock.alarmclock;

import com.android.util.Logger;
import com.android.util.PrayTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import shared.android.app.log.LogUtils;

/**
 * Computes today's prayer times for a latitude and longitude in the default time zone, saves them,
 * and then creates, updates or leaves the prayer alarms. The outcome depends on the stored data.
 * After that it schedules the next update only when forced, and stops the service on every path.
 */
class MuslimPrayerTask implements Runnable {

    final MuslimDataService service;
    final double latitude;
    final double longitude;
    final boolean forceUpdate;
    MuslimPrayerTask(MuslimDataService muslimDataService , double latitude,double longitude,boolean isUpdate) {
        this.service = muslimDataService;
        this.latitude = latitude;
        this.longitude = longitude;
        this.forceUpdate = isUpdate;
    }
    @Override
    public void run() {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        // DST savings are added while in daylight time. Partial hours are kept, so 19800000 ms
        // (+5:30) becomes 5.5.
        int rawOffset = tz.inDaylightTime(new Date()) ? tz.getRawOffset() + tz.getDSTSavings() : tz.getRawOffset();
        // Offset of the default time zone in hours
        double offsetHours = rawOffset / 3600000.0;
        // The calculation method is read from stored settings under muslim_cal_method.
        ArrayList<String> timeArray = PrayTime.getPrayerTimes(latitude, longitude, offsetHours, cal, MuslimUtils.getAlarmInt(this.service.context, "muslim_cal_method"));
        // The list's string form is both logged and compared with the stored prayer time string,
        // so equal strings mean the times have not changed.
        String timeArrayTemp = timeArray.toString();
        String alarmString = MuslimUtils.getAlarmString(
                this.service.context, "muslim_prayer_time");
        LogUtils.logString("prayerTimes=", timeArrayTemp, "MuslimDataService");
        MuslimDataService.savePrayerTimes(this.service,timeArrayTemp,cal,this.forceUpdate);
        // Missing stored data creates the alarms from scratch; a matching stored string changes
        // nothing and sends no widget update; any other difference updates the existing alarm
        // times.
        if (MuslimUtils.isMuslimDataMissing(this.service.context)) {
            MuslimDataService.createPrayerAlarms(this.service,timeArray);
            MuslimDataService.sendWidgetUpdate(this.service);
        } else if (alarmString.equals(timeArrayTemp)) {
            Logger.info("MuslimDataService",
                    "updateMuslimClock else run");
        } else {
            MuslimDataService.updateAlarmTimes(this.service,timeArray);
            MuslimDataService.sendWidgetUpdate(this.service);
        }
        // Only a forced update reschedules the next run.
        if (this.forceUpdate) {
            this.service.scheduleNextUpdate(true);
        }
        // Runs on every path, so each task instance ends the service after one computation.
        this.service.stopSelf();
    }
}
