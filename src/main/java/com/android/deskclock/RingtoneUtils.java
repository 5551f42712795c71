package com.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.android.util.AppUtils;
import com.android.util.Logger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Titles of alarm ringtones, and the recommended ringtones that come with a picture of their own.
 */
public class RingtoneUtils {
    private static final String TAG = "RingtoneUtils";
    private static final Collection<String> RECOMMENDED = Collections.unmodifiableList(Arrays.asList(
            "Forest Melody", "Ocean Whisper", "Morning Light", "Cuckoo", "Aegean Sea"));

    private RingtoneUtils() {
    }

    /** The system picker for an alarm sound, offering "silent"; current is the sound picked now. */
    public static Intent alarmPickerIntent(Uri current) {
        return new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, current);
    }

    /** The sound the picker returned, null for silent. */
    public static Uri pickedUri(Intent data) {
        Parcelable picked = AppUtils.getParcelableExtra(data, RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        return picked instanceof Uri ? (Uri) picked : null;
    }

    /** The title the media store keeps for the ringtone, null when it has none. */
    public static String queryRingtoneTitle(Context context, Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme()) || RingtoneManager.isDefault(uri)) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.TITLE},
                null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            Logger.error(TAG, "queryRingtoneTitle failed: " + e.getMessage());
            return null;
        }
    }

    /** The ringtone the default alarm sound stands for; any other uri is returned as it is. */
    public static Uri resolveRingtoneUri(Context context, Uri uri) {
        if (uri != null && RingtoneManager.isDefault(uri)) {
            return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        }
        return uri;
    }

    /** The title the ringtone player shows, null when the uri names no ringtone. */
    public static String getRingtoneTitle(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        return ringtone == null ? null : ringtone.getTitle(context);
    }

    public static Collection<String> getRecommendedRingtones(Context context) {
        return RECOMMENDED;
    }
}
