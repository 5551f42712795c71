/*
 * Stores the clock's data in one SQLite file with five tables and serves them through a
 * ContentProvider. A UriMatcher gives each table two codes, an even one for the table and an odd
 * one for a single row, and each operation takes the table from the code divided by two and, for
 * row uris, adds a rowid condition. Query cursors watch their uri, and insert, update and delete
 * notify the uri afterwards.
 */
package com.android.deskclock.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.android.util.Logger;

/**
 * The app's tables under the authority com.android.deskclock: alarm, next_alert_time, voice,
 * locations and widgets. Each table is served as content://com.android.deskclock/TABLE, one row
 * as TABLE/ROWID. Every change notifies the changed uri and its descendants.
 */
public class AlarmProvider extends ContentProvider {
    private static final String TAG = "AlarmProvider";
    private static final String AUTHORITY = "com.android.deskclock";
    /**
     * The array order fixes the matcher codes: table i gets 2i and its rows 2i+1, so voice is 4
     * and voice/12 is 5.
     */
    private static final String[] TABLES = {"alarm", "next_alert_time", "voice", "locations", "widgets"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(AUTHORITY, TABLES[i], i * 2);
            MATCHER.addURI(AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
        }
    }

    private DatabaseHelper helper;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // The tables are made by onCreate the first time the file is opened.
            super(context, "alarms.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY, hour INTEGER, minutes INTEGER,"
                    + " daysofweek INTEGER, daysofweektype INTEGER, alarmtime INTEGER, enabled INTEGER,"
                    + " vibrate INTEGER, vibratetype INTEGER, message TEXT, alert TEXT, alarmtype INTEGER,"
                    + " snoozeduration INTEGER, snoozetimes INTEGER, ringduration INTEGER)");
            db.execSQL("CREATE TABLE next_alert_time (_id INTEGER PRIMARY KEY, time INTEGER,"
                    + " message_12hour TEXT, message_24hour TEXT)");
            db.execSQL("CREATE TABLE voice (_id TEXT PRIMARY KEY, alarmid INTEGER, filedone INTEGER,"
                    + " filedtwo INTEGER, filedthree INTEGER, filedfour TEXT, filedfive TEXT, filedsix TEXT)");
            db.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY, city_index TEXT, timezone TEXT,"
                    + " sort_order INTEGER)");
            db.execSQL("CREATE TABLE widgets (_id INTEGER PRIMARY KEY, widget_id INTEGER,"
                    + " first_timezone TEXT, first_city TEXT, second_timezone TEXT, second_city TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened on the first query or write.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * The table of the uri; null for an unknown uri.
     */
    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        // NO_MATCH is -1, which must be caught first: -1 / 2 is 0 in Java and would pick the alarm
        // table.
        return match == UriMatcher.NO_MATCH ? null : TABLES[match / 2];
    }

    private static String where(Uri uri, String selection) {
        // An odd code means a row uri, so rowid=? is joined to the caller's selection: alarm/7
        // with enabled=1 becomes (enabled=1) AND (rowid=?).
        return MATCHER.match(uri) % 2 == 1 ? DatabaseUtils.concatenateWhere(selection, "rowid=?") : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        // The row number is appended after the caller's arguments, matching the order of the
        // placeholders that where produced.
        return MATCHER.match(uri) % 2 == 1
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()})
                : selectionArgs;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = helper.getReadableDatabase().query(table, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        // The cursor registers for descendants as well, so a cursor on a table also hears changes
        // notified for its rows.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        // Single rows get an item type and tables a dir type, followed by the table name, such as
        // vnd.android.cursor.item/alarm.
        return (MATCHER.match(uri) % 2 == 1 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        // Inserts go only to a table uri; a row uri such as alarm/3 is refused.
        if (table == null || MATCHER.match(uri) % 2 == 1) {
            throw new IllegalArgumentException("Cannot insert into URI " + uri);
        }
        long rowId = helper.getWritableDatabase().insert(table, null, values);
        // SQLiteDatabase.insert returns -1 on failure; that is logged and null is returned without
        // a notification.
        if (rowId < 0) {
            Logger.error(TAG, "insert into " + table + " failed");
            return null;
        }
        // The new row uri is built from the returned rowid and is the uri that gets notified.
        Uri rowUri = ContentUris.withAppendedId(uri, rowId);
        notifyChange(rowUri);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = helper.getWritableDatabase().update(table, values, where(uri, selection), whereArgs(uri, selectionArgs));
        // Notified even when no row changed.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = helper.getWritableDatabase().delete(table, where(uri, selection), whereArgs(uri, selectionArgs));
        // As in update, the notice goes out whatever the count.
        notifyChange(uri);
        return count;
    }
}
