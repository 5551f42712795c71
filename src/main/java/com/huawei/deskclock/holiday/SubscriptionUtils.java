/*
 * Keeps the ETag of the holiday data in the private preferences file
 * "subscription_settings_preferences" under the key "ETag". saveEtag writes it and getEtag reads
 * it back.
 */
package com.huawei.deskclock.holiday;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.util.Logger;

public class SubscriptionUtils {
    public static void saveEtag(Context context, String str) {
        try {
            SharedPreferences sp = context.getSharedPreferences("subscription_settings_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("ETag", str);
            // apply writes to disk asynchronously, but getEtag sees the new value at once through
            // the in-memory preferences.
            edit.apply();
        } catch (IllegalStateException unused) {
            // getSharedPreferences throws IllegalStateException while credential-protected storage
            // is locked. The ETag is then not saved.
            Logger.error("SubscriptionUtils", "setHeadEtag the phone is locked");
        }
    }

    /**
     * The ETag of the stored holiday data, null before the first download.
     */
    public static String getEtag(Context context) {
        return context.getSharedPreferences("subscription_settings_preferences", Context.MODE_PRIVATE).getString("ETag", null);
    }

    private SubscriptionUtils() {
    }
}
