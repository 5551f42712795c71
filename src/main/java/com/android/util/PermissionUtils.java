/*
 * Checks and requests the location permissions. hasLocationPermission and getLocationPermissions
 * do the work, and hasPermission and getPermissions only forward to them, so both pairs of names
 * share one permission list.
 */
package com.android.util;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Location permission checks and requests (the Muslim prayer times need the location).
 */
public final class PermissionUtils {
    private static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionUtils() {
    }

    /** True when fine or coarse location is granted. */
    public static boolean hasLocationPermission(Context context) {
        // A null context counts as no permission instead of throwing.
        if (context == null) {
            return false;
        }
        for (String permission : LOCATION_PERMISSIONS) {
            // Either grant ends the loop, so coarse location alone is enough to return true.
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermission(Context context) {
        return hasLocationPermission(context);
    }

    public static String[] getLocationPermissions() {
        // Returns a copy, so a caller that edits the returned array cannot change the shared list.
        return LOCATION_PERMISSIONS.clone();
    }

    public static String[] getPermissions() {
        return getLocationPermissions();
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
