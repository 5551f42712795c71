/*
 * Resolves the timer page's ringtone URI from an asynchronous media query. A result with a row
 * sets ringtoneUri to the internal audio media URI ending in that row's first column. An empty
 * result triggers one retry by display name, and a second empty result sets the URI to "silent".
 */
package com.android.deskclock.timer;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.database.Cursor;
import android.net.Uri;

import common.outline.util.math.CurveMath;

import com.android.util.Logger;

public class RingtoneQueryHandler extends AsyncQueryHandler {

    final TimerPage timerPage;

    /**
     * Set once the fallback query is issued, so a second empty result ends in silence instead of
     * retrying again.
     */
    private boolean triedFallback = false;

    private Activity activity;

    RingtoneQueryHandler(TimerPage timerPage, Activity activity) {
        super(activity.getContentResolver());
        this.timerPage = timerPage;
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        String warning;
        // With no activity or a token other than 1, only a warning is logged and ringtoneUri keeps
        // its previous value.
        if (activity == null) {
            warning = "onQueryComplete -> mActivity is null";
        } else if (token != 1) {
            // 1 is the ringtone query token
            warning = "onQueryComplete -> token is not QUERY_RINGTONE_TOKEN";
        } else if (cursor != null && cursor.moveToFirst()) {
            // Column 0 is read as an integer id; for example, 42 gives the media URI ending in
            // /42.
            timerPage.ringtoneUri =
                    CurveMath.stringBuilder("content://media/internal/audio/media/").append(cursor.getInt(0)).toString();
            cursor.close();
            return;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (triedFallback) {
                Logger.warn("SyncQueryRingtone", "We have no choice but to set the default to be silent");
                timerPage.ringtoneUri = "silent";
                return;
            }
            Logger.warn("SyncQueryRingtone", "Configure exception in SystemProperties");
            // Set before the retry, which may complete at once.
            triedFallback = true;
            startQuery(1, 0, Uri.parse("content://media/internal/audio/media"), TimerPage.RINGTONE_PROJECTION, "_display_name= ?",
                    new String[] {"Timer_Beep.ogg"}, null);
            return;
        }
        Logger.warn("TimerPage", warning);
    }
}
