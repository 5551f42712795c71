/*
 * Receives results of asynchronous queries run on the content resolver for the world-clock
 * fragment. Only token 20001 is acted on. For that token an open cursor is stored on the fragment,
 * its row count is reported, and the fragment is told the cities are loaded, while a null or
 * closed cursor clears the stored cursor instead. Results that arrive after the fragment has lost
 * its activity are dropped.
 */
package com.android.deskclock.worldclock;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.android.util.AndroidSystemUtils;
import com.android.util.Logger;

final class CityQueryHandler extends AsyncQueryHandler {
    final WorldClockFragment page;

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // The cookie is used only for logging, and only when it is an Integer.
        if (cookie instanceof Integer) {
            StringBuilder builder = new StringBuilder();
            builder.append("onQueryComplete:");
            builder.append((Integer) cookie);
            Logger.d("WorldClockPage", builder.toString());
        }
        Activity activity = page.getActivity();
        // When the fragment is detached the cursor is neither stored nor touched.
        if (activity == null) {
            return;
        }

        switch (token) {
            case 20001: {
                int count = 0;
                if (cursor != null && !cursor.isClosed()) {
                    count = cursor.getCount();
                    // The cursor is kept open on the fragment rather than closed here, because
                    // ListDeleteCallback later rebuilds the city list from page.cityCursor.
                    page.cityCursor = cursor;
                    AndroidSystemUtils.reportIntParam(page.getActivity(), 63, "CITY_COUNT", count);
                    page.onCitiesLoaded(cursor, activity, count);
                    return;
                }
                Logger.warn("WorldClockPage", "the world cursor has been closed.");
                page.cityCursor = null;
                return;
            }
            default:
                break;
        }
    }

    CityQueryHandler(WorldClockFragment page, ContentResolver contentResolver) {
        super(contentResolver);
        this.page = page;
    }
}
