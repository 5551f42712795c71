package com.android.deskclock.alarmclock;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.android.util.AndroidSystemUtils;
import com.android.util.Logger;

final class AlarmClock$BackgroundQueryHandler extends AsyncQueryHandler {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$BackgroundQueryHandler(AlarmClock this$0, ContentResolver cr) {
        super(cr);
        this.this$0 = this$0;
    }

    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        Logger.i("AlarmClock", "onQueryComplete......");
        // Results are ignored when getActivity() returns null, so a detached screen is never
        // updated.
        if (this.this$0.getActivity() != null) {
            switch (token) {
                case 10001:
                    // Only token 10001 is handled. A null or closed cursor leaves mCursor and the
                    // UI as they were; otherwise the count is reported before updateUi.
                    if (cursor == null || cursor.isClosed()) {
                        Logger.w("AlarmClock", "the alarm cursor has been closed.");
                        return;
                    }
                    this.this$0.mCursor = cursor;
                    AndroidSystemUtils.reportStatistics(this.this$0.getActivity(), 64, "ALARM_COUNT", this.this$0.mCursor.getCount());
                    this.this$0.updateUi();
                    return;
                default:
                    return;
            }
        }
    }
}
