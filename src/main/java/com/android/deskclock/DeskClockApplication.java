package com.android.deskclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.alarmclock.MuslimAppWidgetProvider;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.Alarms;
import com.android.deskclock.timer.TimerHelper;
import com.android.deskclock.voice.VoiceController;
import com.android.deskclock.worldclock.CityPickerLauncher;
import com.android.deskclock.worldclock.LanguageChangeReceiver;
import com.android.util.AppContextHolder;
import com.android.util.ClockLog;
import com.android.util.ClockUtils;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.util.HwPCUtilsEx;
import com.huawei.deskclock.FaApplication;
import com.huawei.deskclock.ui.CrashHandler;
import support.strings.builders.outline.BuilderOutline;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Objects;

public class DeskClockApplication extends FaApplication {
    private static DeskClockApplication instance;
    private static ContentObserver remoteLogObserver;
    private static final String[] ringtoneProjection = {"_id", "title"};
    private final BroadcastReceiver languageChangeReceiver = new LanguageChangeReceiver();
    private boolean fontDirEmpty = true;
    private AlarmInitReceiver alarmInitReceiver = null;
    private boolean needRecycleCheck;
    private Handler recycleHandler;

    public DeskClockApplication() {
        boolean z = false;
        int intProp = SystemPropertiesEx.getInt("ro.config.hw_deskclock_recycle", 0);
        BuilderOutline.logWithInt("isRecycleOnBackground hw_deskclock_recycle:", intProp, "DeskClockApplication");
        // Recycling is on when the system property is positive or ClockUtils.forceRecycleCheck is
        // set. A missing property reads as 0.
        if (intProp > 0 || ClockUtils.forceRecycleCheck) {
            z = true;
        }
        this.needRecycleCheck = z;
        this.recycleHandler = new RecycleHandler(this);
    }

    /**
     * Decides whether this process may kill itself. It returns without killing and waits for the
     * next check while an alarm is due or ringing within 2 minutes (120000 ms). The alarm lookups
     * use the static instance, not the argument.
     */
    static void tryRecycleProcess(DeskClockApplication deskClockApplication) {
        Objects.requireNonNull(deskClockApplication);
        // With no next alarm this stays Long.MAX_VALUE. The difference below is then far above 2
        // minutes and never blocks recycling.
        long j = Long.MAX_VALUE;
        Alarm calculateNextAlert = Alarms.calculateNextAlert(instance);
        if (calculateNextAlert != null) {
            j = calculateNextAlert.getTime();
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        if (j - currentTimeMillis <= 120000) {
            ClockLog.info("DeskClockApplication", "Alarm will ring up. do not recycle.");
        } else {
            long nowAlarmTime = Alarms.getNowAlarmTime(instance);
            ClockLog.info("DeskClockApplication", "isReadyRecycleProcess currentAlarmTime = " + nowAlarmTime);
            long abs = Math.abs(nowAlarmTime - System.currentTimeMillis());
            // A value of 0 means no alarm is current. Otherwise the current alarm must be more
            // than 2 minutes away in either direction.
            if (nowAlarmTime == 0 || abs > 120000) {
                if (HwPCUtilsEx.isHiCarCastMode()) {
                    ClockLog.info("DeskClockApplication", BuilderOutline.startBuilder("HwPCUtilsEx.isHiCarCastMode():")
                            .append(HwPCUtilsEx.isHiCarCastMode()).toString());
                    z = true;
                } else {
                    int processOomAdj = getProcessOomAdj();
                    // An oom_score_adj of 900 or more means Android treats the process as cached.
                    // A failed read yields 0, which never passes this check.
                    if (processOomAdj >= 900) {
                        ClockLog.error("DeskClockApplication", "isReadyRecycleProcess oomAdj:" + processOomAdj);
                        z = true;
                    }
                }
            } else {
                ClockLog.info("DeskClockApplication", "current alarm will ring, not recycle.");
            }
        }
        if (z) {
            StringBuilder f2 = BuilderOutline.startBuilder("doRecycleProcess mIsNeedRecycleCheck:");
            f2.append(deskClockApplication.needRecycleCheck);
            ClockLog.error("DeskClockApplication", f2.toString());
            // Even when ready, the process is killed only if recycling was enabled in the
            // constructor. If it was not, no new check is scheduled and the cycle ends. The
            // pending message is removed first.
            if (deskClockApplication.needRecycleCheck) {
                deskClockApplication.recycleHandler.removeMessages(1001);
                Process.killProcess(Process.myPid());
                return;
            }
            return;
        }
        ClockLog.info("DeskClockApplication", "Recycle process not ready, delay for next time.");
        // Retries in 5 minutes (300000 ms). The same delay is used in onCreate and onTrimMemory.
        deskClockApplication.recycleHandler.sendEmptyMessageDelayed(1001, 300000);
    }

    private void checkFontDir() {
        // True only for a Chinese default locale with no files in the font directory. The value is
        // recomputed on every configuration change.
        this.fontDirEmpty = "zh".equals(Locale.getDefault().getLanguage()) && !ClockUtils.hasFiles("/data/skin/fonts");
        ClockLog.debug("DeskClockApplication",
                BuilderOutline.startBuilder("checkFontDir : mIsFontDirEmpty = ").append(this.fontDirEmpty).toString());
    }

    /**
     * Fills in the alarm ringtone (type 4 is RingtoneManager.TYPE_ALARM) only when none is set. It
     * matches the system property against media display names and uses the first match's _id. With
     * an empty property, no query runs.
     */
    public static void checkDefaultAlarmAlert(DeskClockApplication deskClockApplication) {
        Objects.requireNonNull(deskClockApplication);
        Uri actualDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(deskClockApplication, 4);
        ClockLog.info("DeskClockApplication", "checkDefaultAlarmAlert uri = " + actualDefaultRingtoneUri);
        if (actualDefaultRingtoneUri != null) {
            ClockLog.warn("DeskClockApplication", "checkDefaultAlarmAlert -> uri is not null");
            return;
        }
        String str = SystemPropertiesEx.get("ro.config.alarm_alert", "");
        ClockLog.info("DeskClockApplication", "systemDefaultRingtone = " + str);
        if (!TextUtils.isEmpty(str)) {
            Cursor cursor = null;
            try {
                cursor = deskClockApplication.getContentResolver().query(Uri.parse("content://media/internal/audio/media"), ringtoneProjection, "_display_name= ?", new String[]{str}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    Uri parse = Uri.parse("content://media/internal/audio/media/" + cursor.getInt(0));
                    ClockLog.info("DeskClockApplication", "defaultRingtone = " + parse);
                    RingtoneManager.setActualDefaultRingtoneUri(deskClockApplication.getApplicationContext(), 4, parse);
                }
            } catch (SQLException unused) {
                ClockLog.error("DeskClockApplication", "query wrong ");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ClockUtils.updateConfiguration();
        ClockLog.debug("DeskClockApplication",
                "DeskClockApplication : onConfigurationChanged " + ClockUtils.getConfigurationInfo());
        checkFontDir();
        ClockUtils.refreshResources();
    }

    @Override
    public void onCreate() {
        // Set before anything else so getInstance() and the static recycle check work during the
        // rest of startup.
        instance = this;
        CrashHandler.getInstance().install();
        ClockLog.info("DeskClockApplication", "setShouldDefuse");
        String str = "IllegalAccessException in setShouldDefuse";
        // Turns on Bundle defusing through reflection, so bundles that fail to unparcel lose their
        // contents instead of throwing. The method is static, so the receiver passed to invoke is
        // ignored. Any failure is logged and startup goes on.
        defuse: {
            try {
                Class cls = Class.forName("android.os.BaseBundle");
                cls.getMethod("setShouldDefuse", new Class[]{Boolean.TYPE}).invoke(cls, new Object[]{Boolean.TRUE});
                // Nothing to report when the call went through
                break defuse;
            } catch (ClassNotFoundException unused) {
                str = "ClassNotFoundException in setShouldDefuse";
            } catch (NoSuchMethodException unused2) {
                str = "NoSuchMethodException in setShouldDefuse";
            } catch (InvocationTargetException unused3) {
                str = "InvocationTargetException in setShouldDefuse";
            } catch (IllegalAccessException unused4) {
            } catch (Exception e) {
                StringBuilder f = BuilderOutline.startBuilder("setShouldDefuse ExceptionClass is ");
                f.append(e.getClass());
                str = f.toString();
            }
            ClockLog.error("DeskClockApplication", str);
        }
        AppContextHolder.init(this);
        super.onCreate();
        ClockLog.info("DeskClockApplication", "onCreate");
        checkFontDir();
        // A fresh process has no ringing timer or alarm, so stale alert flags from a killed
        // process are cleared.
        TimerHelper.setTimerAlerting(false);
        Alarms.saveAlertStatus(this, false);
        VoiceController.getInstance().init(getApplicationContext());
        ComponentName componentName = new ComponentName(this, MuslimAppWidgetProvider.class.getName());
        int i = Settings.Secure.getInt(getContentResolver(), "muslim_widget", -1);
        // An unset (-1) or 0 setting disables the widget component (state 2) without killing the
        // app (flag 1) and stores -1.
        if (i == -1 || i == 0) {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                packageManager.setComponentEnabledSetting(componentName, 2, 1);
                Settings.Secure.putInt(getContentResolver(), "muslim_widget", -1);
            }
        }
        int identifier = getApplicationContext().getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        // getIdentifier returns 0 when the theme does not exist, and the default theme is kept.
        if (identifier != 0) {
            getApplicationContext().setTheme(identifier);
        }
        AlarmHelper.init(this);
        BackgroundExecutor.execute(new AppInitTask(this));
        if (this.alarmInitReceiver == null) {
            this.alarmInitReceiver = new AlarmInitReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("ACTION_DOWNLOAD_DATA_FINISH");
        // Each receiver is registered with a permission, so only senders holding it are delivered.
        registerReceiver(this.alarmInitReceiver, intentFilter, "com.huawei.deskclock.broadcast.permission", null);
        IntentFilter intentFilter2 = new IntentFilter("com.huawei.KoBackup.intent.action.RESTORE_COMPLETE");
        registerReceiver(this.alarmInitReceiver, intentFilter2, "com.huawei.alarm.provider.readPermission", null);
        ClockLog.info("DeskClockApplication", "registerRestoreReceiver : RESTORE_COMPLETE");
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("huawei.intent.action.ZONE_PICKER_LOAD_COMPLETED");
        intentFilter3.addAction("com.android.desk.syncData");
        registerReceiver(this.languageChangeReceiver, intentFilter3, "com.android.deskclock.huawei.permission.SYNC_DATA", null);
        // Static guard: the observer is registered once per process even if onCreate runs again.
        // It is never unregistered.
        if (remoteLogObserver == null) {
            remoteLogObserver = new RemoteLogObserver(new Handler());
            instance.getContentResolver().registerContentObserver(Settings.Global.getUriFor("hiview_remote_log_state"), false, remoteLogObserver);
        }
        SharedPreferences.Editor edit = ClockUtils.getPreferences(getApplicationContext(), "timer", 0).edit();
        edit.remove("is_alert_now");
        edit.apply();
        BuilderOutline.appendAndLog(new StringBuilder().append("mIsNeedRecycleCheck:"), this.needRecycleCheck, "DeskClockApplication");
        if (this.needRecycleCheck) {
            ClockLog.info("DeskClockApplication", "Send process recycle ready message delay.");
            this.recycleHandler.sendEmptyMessageDelayed(1001, 300000);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AlarmInitReceiver alarmInitReceiver2 = this.alarmInitReceiver;
        if (alarmInitReceiver2 != null) {
            unregisterReceiver(alarmInitReceiver2);
            ClockLog.info("DeskClockApplication", "unregisterRestoreReceiver : RESTORE_COMPLETE");
        }
        unregisterReceiver(this.languageChangeReceiver);
    }

    public static DeskClockApplication getInstance() {
        return instance;
    }

    /**
     * Returns 0 when the file cannot be read or parsed. A missing line reaches parseInt as null
     * and is reported as a NumberFormatException.
     */
    public static int getProcessOomAdj() {
        int i = 0;
        String str = "";
        int myPid = Process.myPid();
        StringBuilder f;
        try {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile("/proc/" + myPid + "/oom_score_adj", "r")) {
                str = randomAccessFile.readLine();
                i = Integer.parseInt(str);
                ClockLog.info("DeskClockApplication", "getProcessOomAdj adj:" + i + " pid:" + myPid);
            }
            return i;
        } catch (NumberFormatException unused) {
            f = BuilderOutline.concatBuilder("getProcessOomAdj NumberFormatException:", str);
        } catch (IOException e) {
            f = BuilderOutline.startBuilder("getProcessOomAdj Exception:");
            f.append(e.getClass());
        }
        ClockLog.error("DeskClockApplication", f.toString());
        return i;
    }

    public boolean isFontDirEmpty() {
        return this.fontDirEmpty;
    }

    public void setWindowFlagEnabled(boolean z, Activity activity) {
        int i;
        if (z) {
            i = 16777216;
        } else {
            i = 0;
        }
        // 16777216 is the hardware acceleration window flag
        if (i != (activity.getWindow().getAttributes().flags & 16777216)) {
            activity.getWindow().setFlags(i, 16777216);
        }
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        ClockLog.info("DeskClockApplication", "onTrimMemory " + i);
        CityPickerLauncher.clearCache();
        // Level 20 and above means the UI is hidden or memory is low. The hasMessages check keeps
        // repeated callbacks from queuing more than one recycle check.
        if (i >= 20 && !this.recycleHandler.hasMessages(1001) && this.needRecycleCheck) {
            BuilderOutline.logWithInt("Post recycle check. onTrimMemory:", i, "DeskClockApplication");
            this.recycleHandler.sendEmptyMessageDelayed(1001, 300000);
        }
    }
}
