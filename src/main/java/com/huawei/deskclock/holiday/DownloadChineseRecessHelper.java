package com.huawei.deskclock.holiday;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.util.DayOfWeekRepeatUtil;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the holiday data: one line "YYYY=digits" per year, one digit per day of the year (1 work day,
 * 2 free day, 0 ordinary), kept as "year_YYYY" where DayOfWeekRepeatUtil reads it. The stored ETag is sent,
 * so the server answers 304 while the data is current.
 */
public class DownloadChineseRecessHelper {
    private static final String TAG = "DownloadChineseRecessHelper";

    private static DownloadChineseRecessHelper instance;

    private Context context;

    private DownloadChineseRecessHelper() {
    }

    public static synchronized DownloadChineseRecessHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadChineseRecessHelper();
        }
        instance.context = context;
        return instance;
    }

    /**
     * True when new data was stored or the stored data is current; new data makes the alarms be set again.
     */
    public boolean download() {
        SharedPreferences settings = context.getSharedPreferences("subscription_settings_preferences", Context.MODE_PRIVATE);
        String url = settings.getString("holiday_server_url", context.getString(R.string.holiday_server_url));
        Map<String, String> headers = new HashMap<>();
        String etag = SubscriptionUtils.getEtag(context);
        if (etag != null) {
            headers.put("If-None-Match", etag);
        }
        Object result = new HttpHelper(new HttpResponseHandler(), context).sendRequest(url, headers, HttpHelper$TYPE.GET);
        if (result == null) {
            Logger.error(TAG, "download failed");
            return false;
        }
        // A status code alone, or "ETag=body" for a 200 reply.
        String reply = result.toString();
        int split = reply.indexOf('=');
        if (split < 0) {
            Logger.info(TAG, "download status " + reply);
            return "304".equals(reply);
        }
        if (!save(reply.substring(split + 1))) {
            return false;
        }
        SubscriptionUtils.saveEtag(context, reply.substring(0, split));
        context.sendBroadcast(new Intent("ACTION_DOWNLOAD_DATA_FINISH").setPackage(context.getPackageName()),
                "com.huawei.deskclock.broadcast.permission");
        return true;
    }

    /** Replaces the stored years with those of the body; a body without any keeps them. */
    private boolean save(String body) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DayOfWeekRepeatUtil.PREFS, Context.MODE_PRIVATE).edit().clear();
        int years = 0;
        for (String line : body.split("\n")) {
            int split = line.indexOf('=');
            if (split > 0) {
                editor.putString("year_" + line.substring(0, split).trim(), line.substring(split + 1).trim());
                years++;
            }
        }
        Logger.info(TAG, "years in download: " + years);
        return years > 0 && editor.commit();
    }
}
