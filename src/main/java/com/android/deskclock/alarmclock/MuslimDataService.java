/*
 * Keeps prayer-time data and prayer alarms current as a foreground service that exact alarms wake.
 * Each start reschedules itself through scheduleNextUpdate. It then either asks the GPS and
 * network providers for a fix and passes a known location to handleLocation, or rebuilds the times
 * from coordinates that an earlier fix stored encrypted, through updatePrayerTimes. Both paths run
 * a MuslimPrayerTask on the background executor, and the static helpers store the times, create or
 * update the seven prayer alarms and refresh the widget. The muslim_zero_action flag written by
 * scheduleNextUpdate tells the next start whether it is the end-of-day run.
 */
package com.android.deskclock.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.alarmclock.MuslimClockService;
import com.android.deskclock.BackgroundExecutor;
import com.android.deskclock.DeskClockApplication;
import com.android.util.AesGcmUtil;
import com.android.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MuslimDataService extends Service {
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = "MuslimDataService";
    /**
     * Each location-based start posts delayed message 1 here, and onDestroy clears it.
     */
    private Handler handler = new MuslimDataHandler(this);
    private LocationManager locationManager;
    /**
     * Index 0 listens to the GPS provider and index 1 to the network provider; onDestroy removes
     * these same instances.
     */
    private PrayerLocationListener[] locationListeners;
    /**
     * Stops the listeners from being registered twice while the service stays alive.
     */
    private boolean locationRequested = false;
    /**
     * onStartCommand reads this on each location-based start; while it is null, handleLocation
     * does nothing.
     */
    Location lastLocation;
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        locationManager = getSystemService(LocationManager.class);
        locationListeners = new PrayerLocationListener[]{new PrayerLocationListener(this),
                new PrayerLocationListener(this)};
        // The service is started through a foreground-service PendingIntent, so it posts its
        // notification (id 2) at once, as the platform requires.
        startForeground(2,
                MuslimUtils.createNotificationBuilder(this, "muslim_data_service_channel").build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Read before scheduleNextUpdate(false) overwrites the flag, so it reflects how the
            // alarm that started this run was scheduled.
            boolean zeroAction = MuslimUtils.getAlarmBoolean(context, "muslim_zero_action");
            String action = intent.getAction();
            scheduleNextUpdate(false);
            // Only the end-of-day alarm run skips location and recomputes from stored coordinates.
            // Every other start tries for a new fix when location is enabled, and otherwise also
            // falls back to the stored coordinates.
            if (!zeroAction || !"com.huawei.deskclock.update_muslim_data".equals(action)) {
                if (MuslimUtils.isLocationEnabled(this)) {
                    // Stays false until savePrayerTimes stores a result with isAlarm true.
                    MuslimUtils.putAlarmBoolean(context, "muslim_update_success", false);
                    handler.removeMessages(1);
                    // Replaces any pending message 1, so only one 15-second timeout is
                    // outstanding.
                    handler.sendEmptyMessageDelayed(1, 15000L);
                    if (!locationRequested) {
                        try {
                            // Updates come at most every 3000 ms or 1000 m. Each provider is
                            // requested separately, so a missing provider or permission only loses
                            // that one source.
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    3000L,
                                    1000.0F,
                                    locationListeners[0]);
                        } catch (SecurityException e1) {
                            Logger.error(TAG, "fail to request location update, SecurityException ignore");
                        } catch (IllegalArgumentException e1) {
                            Logger.error(TAG, "provider does not exist IllegalArgumentException");
                        }

                        try {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    3000L,
                                    1000.0F,
                                    locationListeners[1]);
                        } catch (SecurityException e) {
                            Logger.error(TAG, "fail to request location update, SecurityException ignore");
                        } catch (IllegalArgumentException e) {
                            Logger.error(TAG, "provider does not exist IllegalArgumentException");
                        }
                        // Set even when both requests failed, so a later start does not retry them
                        // while this instance lives.
                        locationRequested = true;
                    }
                    handleLocation(lastLocation);
                } else {
                    updatePrayerTimes();
                }
            } else {
                updatePrayerTimes();
            }
        }
        // The service is not restarted after being killed; the exact alarm set above starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (locationRequested) {
            locationManager.removeUpdates(locationListeners[0]);
            locationManager.removeUpdates(locationListeners[1]);
            locationRequested = false;
        }
        handler.removeMessages(1);
        stopForeground(true);
    }

    /**
     * Schedules the next update at 8:00 or 20:00; after 20:00 or for the zero action,
     * at 23:59:59.999 of the current day.
     */
    final void scheduleNextUpdate(boolean zeroAction) {
        Intent intent = new Intent(this, MuslimDataService.class);
        intent.setAction("com.huawei.deskclock.update_muslim_data");
        Calendar calendar = Calendar.getInstance();
        final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (!zeroAction && currentHour < 20) {
            if (currentHour >= 8) {
                calendar.set(Calendar.HOUR_OF_DAY, 20);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 8);
            }
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            MuslimUtils.putAlarmBoolean(context, "muslim_zero_action", false);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            MuslimUtils.putAlarmBoolean(context, "muslim_zero_action", true);
        }
        long muslimTime = calendar.getTimeInMillis();
        // Request code 0, the same intent and FLAG_UPDATE_CURRENT give a single pending alarm, so
        // cancel followed by setExact replaces the previous schedule. At 09:30 the next run is
        // 20:00, at 07:10 it is 08:00, and at 21:00 it is 23:59:59.999 with the zero flag set.
        PendingIntent pendingIntent = PendingIntent.getForegroundService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, muslimTime, pendingIntent);
            Logger.info(TAG, "clock" + new Date(muslimTime).toString());
        }
    }

    final void handleLocation(Location current) {
        if (current == null) {
            return;
        }
        // Stored encrypted as "latitude:longitude", the format that updatePrayerTimes decrypts and
        // splits. For example 21.42 and 39.83 give "21.42:39.83", and a negative value keeps its
        // minus sign and still splits on the colon.
        String preStr = current.getLatitude() + ":" + current.getLongitude();
        String latLon = AesGcmUtil.getInstance().encrypt(preStr);
        MuslimUtils.putAlarmString(context, "muslim_lat_lon", latLon);
        double latitude = current.getLatitude();
        double lontitude = current.getLongitude();
        BackgroundExecutor.execute(new MuslimPrayerTask(this, latitude, lontitude, true));
    }

    /**
     * A stored value that is missing, cannot be decrypted, has fewer than two parts or is not
     * numeric stops the service without computing any times.
     */
    final void updatePrayerTimes() {
        String latLon = MuslimUtils.getAlarmString(context, "muslim_lat_lon");
        if (TextUtils.isEmpty(latLon)) {
            this.stopSelf();
            return;
        } else {
            latLon = AesGcmUtil.getInstance().decrypt(latLon);
            if (TextUtils.isEmpty(latLon)) {
                this.stopSelf();
                return;
            }
        }
        String[] latLons = latLon.split(":");
        if (latLons.length < 2) {
            this.stopSelf();
            return;
        }
        double latitude;
        double lontitude;
        try {
            latitude = Double.parseDouble(latLons[0]);
            lontitude = Double.parseDouble(latLons[1]);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "updatePrayerTimes NumberFormatException");
            this.stopSelf();
            return;
        }
        BackgroundExecutor.execute(new MuslimPrayerTask(this, latitude, lontitude, false));
    }

    static void savePrayerTimes(MuslimDataService service, String timeStr, Calendar calendar,
                                boolean isAlarm) {
        // The time string is always stored. The success flag and the update time in milliseconds
        // are stored only when isAlarm is true.
        MuslimUtils.putAlarmString(service.context, "muslim_prayer_time", timeStr);
        if (isAlarm) {
            MuslimUtils.putAlarmBoolean(service.context, "muslim_update_success", true);
            long timeInMillis = calendar.getTimeInMillis();
            MuslimUtils.putAlarmString(service.context,
                    "muslim_update_time", String.valueOf(timeInMillis));
        }
    }

    /**
     * Replaces every alarm of type 1 with seven new ones built from the first seven entries of
     * timeList, so the list must hold at least seven.
     */
    static void createPrayerAlarms(MuslimDataService service, ArrayList<String> timeList) {
        ContentResolver cr = service.getContentResolver();
        if (cr != null) {
            try {
                cr.delete(Alarm.Columns.CONTENT_URI, "alarmtype = ?", new String[]{String.valueOf(1)});
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "can not delete");
            }
        }
        boolean isIran = false;
        // A stored iran_matched value of 1 selects the alternate profile: one shared sound, and
        // indices 3 and 6 also disabled.
        if (MuslimUtils.getAlarmInt(service.context, "iran_matched") == 1) {
            isIran = true;
        }
        for (int i = 0; i < 7; i++) {
            String prayerTime = timeList.get(i);
            Alarm alarm = new Alarm();
            alarm.setLabel(MuslimUtils.getPrayerNames()[i]);
            try {
                // The hour is read from characters 0-1 and the minutes from 3-4, so "05:12" gives
                // 5 and 12. A shorter string ends the method before the remaining alarms and
                // setNextAlert.
                if (prayerTime.length() < 5) {
                    return;
                }
                alarm.saveAlarmHour(Integer.parseInt(prayerTime.substring(0, 2)));
                alarm.saveAlarmMinutes(Integer.parseInt(prayerTime.substring(3, 5)));
            } catch (NumberFormatException e) {
                Logger.error(TAG, "hour numberformat exception");
            }
            // Mask 127 sets all seven low bits, so each prayer alarm repeats every day.
            alarm.saveDaysOfWeek(new Alarm.DaysOfWeek(127));
            alarm.saveDaysOfWeekType(2);
            String fileName;
            // Indices 1 and 4 get no sound file and are created disabled without vibration. Index
            // 0 has its own sound unless the alternate profile applies.
            if (i == 1 || i == 4) {
                fileName = null;
            } else if (isIran) {
                fileName = "prayer_athan_iran.mp3";
            } else if (i == 0) {
                fileName = "fajer_prayer_athan.mp3";
            } else {
                fileName = "other_prayer_athan.mp3";
            }
            if (fileName != null) {
                Uri uri = getUriByFileName(service.context, fileName);
                // If the file is not found in internal media, the alarm keeps its default alert.
                if (uri != null) {
                    alarm.saveAlarmAlert(uri);
                }
            }
            if (isIran) {
                alarm.saveAlarmEnable(i != 1 && i != 3 && i != 4 && i != 6);
                alarm.saveAlarmVibrate(!(i == 1 || i == 3 || i == 4 || i == 6));
            } else {
                alarm.saveAlarmEnable(i != 1 && i != 4);
                alarm.saveAlarmVibrate(!(i == 1 || i == 4));
            }
            // Type 1 is the value that the delete above and updateAlarmTimes select on.
            alarm.saveType(1);
            alarm.insertDatabase(service.context);
        }
        // Reschedules the next system alert so the inserted alarms take effect.
        Alarms.setNextAlert(DeskClockApplication.getInstance());
    }

    /**
     * Looks up an internal audio file whose path ends with the given name.
     */
    private static Uri getUriByFileName(Context context, String fileName) {
        // The LIKE pattern matches any path ending in fileName. Only the first matching row's _id
        // is used, and a query failure leaves the result null.
        String selection = "_data like '%" + fileName + "'";
        String[] projection = {"_id", "title", "_data"};
        Uri uri = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                    projection, selection, null, null);
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                        cursor.getLong(0));
            }
        } catch (SQLException e) {
            Logger.error(TAG, "getUriByFileName: SQLException");
        } catch (RuntimeException ex) {
            Logger.error(TAG, "Exception=" + ex.getClass());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Changes only the hour and minute of existing type-1 alarms, and labels, sounds and enabled
     * state stay unchanged. Rows are paired with timeList entries by index, in the order the query
     * returns them with no sort given, and pairing stops when either side runs out.
     */
    static void updateAlarmTimes(MuslimDataService service, ArrayList<String> timeList) {
        Cursor cursor = null;
        try {
            cursor = service.context.getContentResolver().query(Alarm.Columns.CONTENT_URI,
                    null, "alarmtype = ?", new String[]{String.valueOf(1)}, null);
            if (cursor == null) {
                return;
            }
            int listSize = timeList.size();
            int index = 0;
            while (cursor.moveToNext()) {
                if (index >= listSize) {
                    break;
                }
                Alarm alarm = new Alarm(cursor);
                String prayerTime = timeList.get(index);
                // A too-short entry returns without calling setNextAlert for the rows already
                // updated.
                if (prayerTime.length() < 5) {
                    return;
                }
                alarm.saveAlarmHour(Integer.parseInt(prayerTime.substring(0, 2)));
                alarm.saveAlarmMinutes(Integer.parseInt(prayerTime.substring(3, 5)));
                alarm.updateAlarmDatabase(service.context, alarm.createContentValues());
                index++;
            }
            Alarms.setNextAlert(DeskClockApplication.getInstance());
        } catch (SQLException e) {
            Logger.error(TAG, "updateTimeInDB: Exception");
        } catch (RuntimeException ex) {
            // Integer.parseInt errors are RuntimeExceptions and end up here, which leaves the
            // later rows unchanged.
            Logger.error(TAG, "Exception=" + ex.getClass());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    static void sendWidgetUpdate(MuslimDataService service) {
        // Starts the widget service only when a prayer widget is present.
        if (MuslimUtils.hasMuslimWidget(service)) {
            Intent i = new Intent(service.context, MuslimClockService.class);
            i.setAction("com.huawei.deskclock.muslim_widget_update");
            MuslimUtils.startServiceSafely(service.context, i);
        }
    }
}
