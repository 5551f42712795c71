/*
 * Opens the system app-details settings screen for the app's own package, using the context given
 * to the constructor, when a dialog button is clicked; a null context makes clicks do nothing.
 */
package com.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AppSettingsClickListener implements DialogInterface.OnClickListener {

    /**
     * 上下文
     */
    final Context context;

    /**
     * @param dialogInterface dialogInterface
     * @param id              id
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        if (context != null) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            // The intent is restricted to the settings package, so a device without it throws
            // ActivityNotFoundException, which is logged and swallowed.
            intent.setPackage("com.android.settings");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Logger.debug("locald_digit", "start permission activity error");
            }
        }
    }

    AppSettingsClickListener(final Context context) {
        this.context = context;
    }
}
