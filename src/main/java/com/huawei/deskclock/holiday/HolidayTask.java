package com.huawei.deskclock.holiday;

import android.content.Context;
import android.content.Intent;

import com.android.util.AppUtils;
import com.android.util.DayOfWeekRepeatUtil;
import com.android.util.Logger;

/**
 * Starts the holiday data download (SubscriptionDownloadService) when the data is wanted.
 */
public class HolidayTask {
    private static final String TAG = "HolidayTask";
    private static final HolidayTask INSTANCE = new HolidayTask();

    private HolidayTask() {
    }

    public static HolidayTask getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads when the feature is on and this year's data is missing; force downloads anyway
     * (a work-day alarm is ringing, so the device is awake to refresh it).
     */
    public void update(Context context, boolean force) {
        if (context == null || !AppUtils.isHolidaySupported() || (!force && DayOfWeekRepeatUtil.isHasWorkDayFn())) {
            return;
        }
        Intent intent = new Intent("download_holiday_broadcast_action");
        intent.setClassName(context, "com.huawei.deskclock.holiday.SubscriptionDownloadService");
        intent.putExtra("force", force);
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Logger.error(TAG, "update failed: " + e.getClass().getSimpleName());
        }
    }
}
