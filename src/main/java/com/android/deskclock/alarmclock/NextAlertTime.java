/*
 * Keeps a next-alert-time record in a content provider table: the epoch-millis time plus
 * pre-formatted 12-hour and 24-hour messages, with a form service notified after each write.
 * saveNextAlarmTime writes a new time, updating existing rows or inserting when there are none.
 * refreshNextAlertTime re-formats the stored time and changes nothing when the table is empty. The
 * static stopRinging flag, set by setStopRinging and reset by clearStopRinging, is passed along
 * with the save notification.
 */
package com.android.deskclock.alarmclock;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.OperationCanceledException;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.TimeFormatter;
import com.huawei.deskclock.cityform.FormUtils;

import java.util.Calendar;

public class NextAlertTime {
    /**
     * A process-wide flag, read only by saveNextAlarmTime when it notifies the form service.
     */
    private static boolean stopRinging = false;

    /**
     * Resets the flag, then sends the stop-ringing action to the form service with false.
     */
    public static void clearStopRinging() {
        stopRinging = false;
        FormUtils.connectFormService(
                DeskClockApplication.getInstance(),
                "com.huawei.ohos.deskclock.stop_ringing",
                false);
    }

    /**
     * Returns false when the cursor is null or any exception occurs, and true otherwise, including
     * when no row exists to update.
     */
    public static boolean refreshNextAlertTime() {
        Logger.debug("NextAlertTime", "refreshTimeDataWhenLocaleChanged");
        Context context = DeskClockApplication.getInstance();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor query = null;
        boolean ret = true;
        try {
            query =
                    contentResolver.query(
                            NextAlertTimeColumns.CONTENT_URI, null, null, null, null);
            if (query != null) {
                ContentValues values = new ContentValues();
                if (query.getCount() > 0 && query.moveToFirst()) {
                    // Only the first row is read, but the update below has no selection, so every
                    // row receives these values.
                    long time =
                            query.getLong(query.getColumnIndex("time"));
                    values.put("time", Long.valueOf(time));
                    values.put("message_12hour",
                            formatAlertMessage(context, time, 64));
                    values.put("message_24hour",
                            formatAlertMessage(context, time, 128));
                    contentResolver.update(NextAlertTimeColumns.CONTENT_URI, values, null, null);
                    FormUtils.connectFormService(
                            context,
                            "com.huawei.ohos.deskclock.update_next_alert_time",
                            false);
                }
            } else {
                Logger.warn("NextAlertTime", "refreshNextAlertTimeData failed, cursor is null");
                ret = false;
            }
        } catch (SQLException | IllegalStateException
            | OperationCanceledException | SecurityException ex) {
            Logger.error("NextAlertTime", "refreshTimeDataWhenLocaleChanged occur Exception");
            ret = false;
        } catch (Exception e) {
            Logger.error("NextAlertTime", "refreshTimeDataWhenLocaleChanged Exception");
            ret = false;
        } finally {
            // Closing the cursor in finally releases it on every path, including the exception
            // paths.
            if (query != null) {
                query.close();
            }
        }
        return ret;
    }

    /**
     * Writes the time and both messages; a time of 0 stores empty messages because
     * formatAlertMessage returns "" for non-positive values. The query serves only to choose
     * between update and insert.
     */
    public static boolean saveNextAlarmTime(long time) {
        Logger.debug("NextAlertTime", "begin to save alarmTime");
        Context context = DeskClockApplication.getInstance();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = NextAlertTimeColumns.CONTENT_URI;
        Cursor query = null;
        boolean ret = true;
        try {
            query = contentResolver.query(uri, null, null, null, null);
            if (query != null) {
                ContentValues contentValue = new ContentValues();
                contentValue.put("time", Long.valueOf(time));
                contentValue.put("message_12hour",
                        formatAlertMessage(context, time, 64));
                contentValue.put("message_24hour",
                        formatAlertMessage(context, time, 128));
                // An update with no selection rewrites every existing row, so the table holds one
                // logical record.
                if (query.getCount() > 0) {
                    contentResolver.update(uri, contentValue, null, null);
                } else {
                    contentResolver.insert(uri, contentValue);
                }
                // The form service is notified only after the write completes without an
                // exception, and it receives the current stopRinging value.
                FormUtils.connectFormService(
                        context,
                        "com.huawei.ohos.deskclock.update_next_alert_time",
                        stopRinging);
            } else {
                Logger.warn("NextAlertTime", "saveNextAlarmTime failed, cursor is null");
                ret = false;
            }
        } catch (SQLException | IllegalStateException
            | OperationCanceledException | SecurityException ex) {
            Logger.error("NextAlertTime", "saveNextAlarmTime occur Exception");
            ret = false;
        } catch (Exception e) {
            Logger.error("NextAlertTime", "saveNextAlarmTime Exception");
            ret = false;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return ret;
    }

    /**
     * Joins three formatter parts for time j using flag i (64 for the 12-hour message and 128 for
     * the 24-hour one, as the callers pass them), swapping the first and last parts when reversed
     * time order applies. Non-positive times give "".
     */
    private static String formatAlertMessage(Context context, long j, int i) {
        if (j <= 0) {
            return "";
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        TimeFormatter timeFormatter = new TimeFormatter(context, instance, i);
        StringBuilder sb = new StringBuilder();
        if (AppUtils.isReverseTimeOrder()) {
            sb.append(timeFormatter.getPart(3));
            sb.append(timeFormatter.getPart(7));
            sb.append(timeFormatter.getPart(2));
        } else {
            sb.append(timeFormatter.getPart(2));
            sb.append(timeFormatter.getPart(7));
            sb.append(timeFormatter.getPart(3));
        }
        return sb.toString();
    }

    /**
     * Read by the next saveNextAlarmTime call, which does not reset it.
     */
    public static void setStopRinging(boolean ringing) {
        stopRinging = ringing;
    }

}
