/*
 * Background service that downloads holiday data when an intent with extras asks for it.
 * onHandleWork handles the work directly on the JobIntentService worker thread. onStartCommand
 * posts it instead to a handler on a dedicated HandlerThread. Both paths end in processMessage and
 * then downloadRecessData. onCreate must set up the looper, handler, themed context and download
 * helper before either path runs, and onDestroy quits the looper.
 */
package com.huawei.deskclock.holiday;

import android.app.Service;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.android.util.AppUtils;
import com.android.util.Logger;

public class SubscriptionDownloadService extends JobIntentService {
    public static final String DOWNLOAD_HOLIDAY_BROADCAST_ACTION = "download_holiday_broadcast_action";

    private static final String TAG = "RecessDownload";

    private volatile Looper mBackgroundLooper;

    private volatile ServiceHandler mDownloadHandler;

    private DownloadChineseRecessHelper mDownloadChineseRecessHelper;

    private ContextThemeWrapper mThemeContext;

    private void downloadRecessData() {
        Logger.debug(TAG, "SubscriptionDownloadService downloadRecessData");
        boolean success = false;
        // The download runs only when AppUtils.checkCondition returns zero or more. A negative
        // value skips it, and success stays false.
        if (AppUtils.checkCondition(this.mThemeContext) >= 0) {
            success = this.mDownloadChineseRecessHelper.download();
        }
        Logger.debug(TAG, "SubscriptionDownloadService downloadRecessData success = " + success);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "download service onCreate");

        // Background priority keeps downloads from competing with the UI thread for CPU.
        HandlerThread thread = new HandlerThread("SubscriptionDownloadService", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mBackgroundLooper = thread.getLooper();
        // getLooper returns null if the thread is no longer alive. The handler then falls back to
        // the looper of the thread running onCreate.
        if (mBackgroundLooper != null) {
            mDownloadHandler = new ServiceHandler(this, mBackgroundLooper);
        } else {
            mDownloadHandler = new ServiceHandler(this);
        }
        // getIdentifier returns 0 when the theme resource does not exist. The wrapper is built
        // either way.
        int emuiTheme = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        mThemeContext = new ContextThemeWrapper(getApplicationContext(), emuiTheme);
        // Must be set here, because downloadRecessData calls it without a null check.
        mDownloadChineseRecessHelper = DownloadChineseRecessHelper.getInstance(mThemeContext);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.info(TAG, "onHandleWork service");
        String errStr = "onHandleWork Exception";
        try {
            // Intents without extras are ignored. The work runs here on the worker thread so it
            // finishes before onHandleWork returns.
            if (intent.getExtras() != null) {
                // The message is only a carrier for the extras and action. It is never queued on
                // the handler.
                Message message = mDownloadHandler.obtainMessage();
                message.setData(intent.getExtras());
                message.obj = intent.getAction();
                processMessage(message);
            }
            return;
        } catch (BadParcelableException e) {
            errStr = "onHandleWork BadParcelableException";
        } catch (Exception e) {
        }
        Logger.error(TAG, errStr);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        Logger.info(TAG, "onStartCommand service");
        // A null intent is dropped before the superclass sees it.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }
        super.onStartCommand(intent, flag, startId);
        String errStr = "onStartCommand Exception";
        try {
            if (intent.getExtras() != null) {
                Message message = mDownloadHandler.obtainMessage();
                message.setData(intent.getExtras());
                message.obj = intent.getAction();
                // what carries startId, though processMessage reads only the bundle.
                message.what = startId;
                mDownloadHandler.sendMessage(message);
                // START_REDELIVER_INTENT makes the system resend this intent if the process is
                // killed before the start is stopped.
                return Service.START_REDELIVER_INTENT;
            }
            // Without extras there is nothing to download, so this start is stopped at once.
            stopSelfResult(startId);
            return Service.START_NOT_STICKY;
        } catch (BadParcelableException e) {
            errStr = "onStartCommand BadParcelableException";
        } catch (Exception e) {
        }
        Logger.error(TAG, errStr);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting ends the HandlerThread, and messages still queued on it are discarded.
        if (mBackgroundLooper != null) {
            mBackgroundLooper.quit();
        }
    }

    /**
     * Runs on the handler thread or the job worker thread. The bundle's keys are never read, so
     * any message that passes these checks triggers one download.
     */
    public void processMessage(Message message) {
        if (message == null) {
            return;
        }
        Bundle extras = message.getData();
        if (extras == null) {
            return;
        }

        downloadRecessData();
    }
}
