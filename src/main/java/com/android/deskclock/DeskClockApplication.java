/*
 * Sets up process-wide state for the clock app and lets the process end itself when idle. On
 * creation it records the singleton, clears alerting flags, registers broadcast receivers and a
 * settings observer, and starts background init. When a system property or a forced flag enables
 * recycling, message 1001 is posted to recycleHandler with a five-minute delay. tryRecycleProcess
 * kills the process only when no alarm is within two minutes and either cast mode is on or the
 * process's oom_score_adj is at least 900. Configuration and trim-memory callbacks refresh cached
 * state and may queue another recycle check.
 */
package com.android.deskclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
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
import android.view.WindowManager;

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
    /**
     * Set at the very start of onCreate, so getInstance returns null before the application has
     * been created.
     */
    private static DeskClockApplication instance;
    /**
     * Static so that the settings observer is registered at most once per process, even if
     * onCreate runs again.
     */
    private static ContentObserver remoteLogObserver;
    /**
     * Column order matters: checkDefaultAlarmAlert reads column 0 as the media _id when it builds
     * the ringtone URI.
     */
    private static final String[] ringtoneProjection = {"_id", "title"};
    private final BroadcastReceiver languageChangeReceiver = new LanguageChangeReceiver();
    /**
     * Starts true and keeps that value until checkFontDir first runs in onCreate.
     */
    private boolean fontDirEmpty = true;
    private AlarmInitReceiver alarmInitReceiver = null;
    private boolean needRecycleCheck;
    /**
     * Receives message 1001. Its delayed sends and removeMessages calls are what schedule and
     * cancel recycle checks.
     */
    private Handler recycleHandler;

    public DeskClockApplication() {
        boolean needRecycle = false;
        // An unset property reads as 0, so recycling stays off unless ClockUtils.forceRecycleCheck
        // is true.
        int intProp = SystemPropertiesEx.getInt("ro.config.hw_deskclock_recycle", 0);
        BuilderOutline.logWithInt("isRecycleOnBackground hw_deskclock_recycle:", intProp, "DeskClockApplication");
        if (intProp > 0 || ClockUtils.forceRecycleCheck) {
            needRecycle = true;
        }
        this.needRecycleCheck = needRecycle;
        this.recycleHandler = new RecycleHandler(this);
    }

    static void tryRecycleProcess(DeskClockApplication deskClockApplication) {
        Objects.requireNonNull(deskClockApplication);
        // With no upcoming alarm the value stays at Long.MAX_VALUE. Subtracting the current time
        // cannot overflow, so the two-minute guard passes.
        long nextAlarmTime = Long.MAX_VALUE;
        Alarm nextAlert = Alarms.calculateNextAlert(instance);
        if (nextAlert != null) {
            nextAlarmTime = nextAlert.getTime();
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyToRecycle = false;
        // 120000 ms is two minutes. Example: an alarm due 90 s from now gives 90000 <= 120000, so
        // the process is kept and the check is reposted five minutes later.
        if (nextAlarmTime - currentTimeMillis <= 120000) {
            ClockLog.info("DeskClockApplication", "Alarm will ring up. do not recycle.");
        } else {
            long nowAlarmTime = Alarms.getNowAlarmTime(instance);
            ClockLog.info("DeskClockApplication", "isReadyRecycleProcess currentAlarmTime = " + nowAlarmTime);
            // The absolute difference treats an alarm just fired and one about to fire alike:
            // anything within two minutes either way blocks recycling. A value of 0 is treated as
            // no current alarm.
            long distance = Math.abs(nowAlarmTime - System.currentTimeMillis());
            if (nowAlarmTime == 0 || distance > 120000) {
                // In cast mode the process is recycled without reading oom_score_adj.
                if (HwPCUtilsEx.isHiCarCastMode()) {
                    ClockLog.info("DeskClockApplication", BuilderOutline.startBuilder("HwPCUtilsEx.isHiCarCastMode():")
                            .append(HwPCUtilsEx.isHiCarCastMode()).toString());
                    readyToRecycle = true;
                } else {
                    int processOomAdj = getProcessOomAdj();
                    // A higher oom_score_adj means the kernel's low-memory killer picks the
                    // process sooner. A failed read returns 0, which never meets this threshold.
                    if (processOomAdj >= 900) {
                        ClockLog.error("DeskClockApplication", "isReadyRecycleProcess oomAdj:" + processOomAdj);
                        readyToRecycle = true;
                    }
                }
            } else {
                ClockLog.info("DeskClockApplication", "current alarm will ring, not recycle.");
            }
        }
        if (readyToRecycle) {
            StringBuilder builder = BuilderOutline.startBuilder("doRecycleProcess mIsNeedRecycleCheck:");
            builder.append(deskClockApplication.needRecycleCheck);
            ClockLog.error("DeskClockApplication", builder.toString());
            // The pending 1001 message is removed before the kill. When recycling is disabled, a
            // ready process returns without posting another check.
            if (deskClockApplication.needRecycleCheck) {
                deskClockApplication.recycleHandler.removeMessages(1001);
                Process.killProcess(Process.myPid());
                return;
            }
            return;
        }
        ClockLog.info("DeskClockApplication", "Recycle process not ready, delay for next time.");
        // 300000 ms is five minutes. This repost keeps the check repeating until the process is
        // recycled.
        deskClockApplication.recycleHandler.sendEmptyMessageDelayed(1001, 300000);
    }

    private void checkFontDir() {
        // True only for a Chinese default locale with no files in the font directory; any other
        // language gives false. It runs again on each configuration change, so a locale switch
        // updates it.
        this.fontDirEmpty = "zh".equals(Locale.getDefault().getLanguage()) && !ClockUtils.hasFiles("/data/skin/fonts");
        ClockLog.debug("DeskClockApplication",
                BuilderOutline.startBuilder("checkFontDir : mIsFontDirEmpty = ").append(this.fontDirEmpty).toString());
    }

    /**
     * Fills in the alarm ringtone only when none is set. It matches the system property against
     * media display names and uses the first match's _id. With an empty property, no query runs.
     */
    public static void checkDefaultAlarmAlert(DeskClockApplication deskClockApplication) {
        Objects.requireNonNull(deskClockApplication);
        Uri actualDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(deskClockApplication, RingtoneManager.TYPE_ALARM);
        ClockLog.info("DeskClockApplication", "checkDefaultAlarmAlert uri = " + actualDefaultRingtoneUri);
        if (actualDefaultRingtoneUri != null) {
            ClockLog.warn("DeskClockApplication", "checkDefaultAlarmAlert -> uri is not null");
            return;
        }
        String ringtoneName = SystemPropertiesEx.get("ro.config.alarm_alert", "");
        ClockLog.info("DeskClockApplication", "systemDefaultRingtone = " + ringtoneName);
        if (!TextUtils.isEmpty(ringtoneName)) {
            Cursor cursor = null;
            try {
                cursor = deskClockApplication.getContentResolver().query(Uri.parse("content://media/internal/audio/media"), ringtoneProjection, "_display_name= ?", new String[]{ringtoneName}, null);
                // With several matching display names, only the first row's _id is used.
                if (cursor != null && cursor.moveToFirst()) {
                    Uri ringtoneUri = Uri.parse("content://media/internal/audio/media/" + cursor.getInt(0));
                    ClockLog.info("DeskClockApplication", "defaultRingtone = " + ringtoneUri);
                    RingtoneManager.setActualDefaultRingtoneUri(deskClockApplication.getApplicationContext(), RingtoneManager.TYPE_ALARM, ringtoneUri);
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
        // Shared configuration is updated before checkFontDir and refreshResources, so both see
        // the new locale.
        ClockUtils.updateConfiguration();
        ClockLog.debug("DeskClockApplication",
                "DeskClockApplication : onConfigurationChanged " + ClockUtils.getConfigurationInfo());
        checkFontDir();
        ClockUtils.refreshResources();
    }

    @Override
    public void onCreate() {
        // Assigned first so that anything reached through getInstance during the rest of onCreate
        // finds this object.
        instance = this;
        CrashHandler.getInstance().install();
        ClockLog.info("DeskClockApplication", "setShouldDefuse");
        // Also the message used when IllegalAccessException is caught, since that catch leaves it
        // unchanged.
        String errorMessage = "IllegalAccessException in setShouldDefuse";
        defuse: {
            try {
                Class cls = Class.forName("android.os.BaseBundle");
                // setShouldDefuse is a static hidden method, so it is looked up and invoked by
                // reflection. Any failure is logged and startup continues.
                cls.getMethod("setShouldDefuse", new Class[]{Boolean.TYPE}).invoke(cls, new Object[]{Boolean.TRUE});
                // Nothing to report when the call went through
                break defuse;
            } catch (ClassNotFoundException unused) {
                errorMessage = "ClassNotFoundException in setShouldDefuse";
            } catch (NoSuchMethodException unused2) {
                errorMessage = "NoSuchMethodException in setShouldDefuse";
            } catch (InvocationTargetException unused3) {
                errorMessage = "InvocationTargetException in setShouldDefuse";
            } catch (IllegalAccessException unused4) {
            } catch (Exception e) {
                StringBuilder builder = BuilderOutline.startBuilder("setShouldDefuse ExceptionClass is ");
                builder.append(e.getClass());
                errorMessage = builder.toString();
            }
            ClockLog.error("DeskClockApplication", errorMessage);
        }
        AppContextHolder.init(this);
        super.onCreate();
        ClockLog.info("DeskClockApplication", "onCreate");
        checkFontDir();
        // Every new process starts with timer alerting and alarm alert status off. The timer
        // preference key is removed further down for the same purpose.
        TimerHelper.setTimerAlerting(false);
        Alarms.saveAlertStatus(this, false);
        VoiceController.getInstance().init(getApplicationContext());
        ComponentName componentName = new ComponentName(this, MuslimAppWidgetProvider.class.getName());
        int muslimWidgetState = Settings.Secure.getInt(getContentResolver(), "muslim_widget", -1);
        // An unset (-1) or 0 setting disables the widget component without killing the app and
        // stores -1.
        if (muslimWidgetState == -1 || muslimWidgetState == 0) {
            PackageManager packageManager = getPackageManager();
            // With no PackageManager the widget state and the stored setting are both left
            // untouched.
            if (packageManager != null) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                Settings.Secure.putInt(getContentResolver(), "muslim_widget", -1);
            }
        }
        int identifier = getApplicationContext().getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        // getIdentifier returns 0 when the style resource does not exist, so the app theme is set
        // only where that style is present.
        if (identifier != 0) {
            getApplicationContext().setTheme(identifier);
        }
        AlarmHelper.init(this);
        BackgroundExecutor.execute(new AppInitTask(this));
        // Created lazily and reused for both registrations below, so onTerminate unregisters one
        // object.
        if (this.alarmInitReceiver == null) {
            this.alarmInitReceiver = new AlarmInitReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("ACTION_DOWNLOAD_DATA_FINISH");
        // Each registration passes a permission, so only senders holding it can deliver these
        // broadcasts to the receiver.
        registerReceiver(this.alarmInitReceiver, intentFilter, "com.huawei.deskclock.broadcast.permission", null);
        IntentFilter restoreFilter = new IntentFilter("com.huawei.KoBackup.intent.action.RESTORE_COMPLETE");
        registerReceiver(this.alarmInitReceiver, restoreFilter, "com.huawei.alarm.provider.readPermission", null);
        ClockLog.info("DeskClockApplication", "registerRestoreReceiver : RESTORE_COMPLETE");
        IntentFilter syncFilter = new IntentFilter();
        syncFilter.addAction("huawei.intent.action.ZONE_PICKER_LOAD_COMPLETED");
        syncFilter.addAction("com.android.desk.syncData");
        // Both zone-picker and data-sync actions go to the language change receiver under one
        // sender permission.
        registerReceiver(this.languageChangeReceiver, syncFilter, "com.android.deskclock.huawei.permission.SYNC_DATA", null);
        if (remoteLogObserver == null) {
            remoteLogObserver = new RemoteLogObserver(new Handler());
            instance.getContentResolver().registerContentObserver(Settings.Global.getUriFor("hiview_remote_log_state"), false, remoteLogObserver);
        }
        SharedPreferences.Editor editor = ClockUtils.getPreferences(getApplicationContext(), "timer", 0).edit();
        editor.remove("is_alert_now");
        editor.apply();
        BuilderOutline.appendAndLog(new StringBuilder().append("mIsNeedRecycleCheck:"), this.needRecycleCheck, "DeskClockApplication");
        // This is the first delayed recycle check. Later checks come from onTrimMemory or from
        // tryRecycleProcess when it is not ready.
        if (this.needRecycleCheck) {
            ClockLog.info("DeskClockApplication", "Send process recycle ready message delay.");
            this.recycleHandler.sendEmptyMessageDelayed(1001, 300000);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // A null receiver is skipped. The language receiver is always created at construction, so
        // it is unregistered unconditionally.
        AlarmInitReceiver receiver = this.alarmInitReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            ClockLog.info("DeskClockApplication", "unregisterRestoreReceiver : RESTORE_COMPLETE");
        }
        unregisterReceiver(this.languageChangeReceiver);
    }

    public static DeskClockApplication getInstance() {
        return instance;
    }

    /**
     * Reads the first line of /proc/<pid>/oom_score_adj and parses it. An unreadable file or a
     * non-numeric line is logged, and 0 is returned.
     */
    public static int getProcessOomAdj() {
        int oomAdj = 0;
        String line = "";
        int myPid = Process.myPid();
        StringBuilder message;
        try {
            // Try-with-resources closes the file even when parsing throws.
            try (RandomAccessFile randomAccessFile = new RandomAccessFile("/proc/" + myPid + "/oom_score_adj", "r")) {
                line = randomAccessFile.readLine();
                oomAdj = Integer.parseInt(line);
                ClockLog.info("DeskClockApplication", "getProcessOomAdj adj:" + oomAdj + " pid:" + myPid);
            }
            return oomAdj;
        } catch (NumberFormatException unused) {
            message = BuilderOutline.concatBuilder("getProcessOomAdj NumberFormatException:", line);
        } catch (IOException e) {
            message = BuilderOutline.startBuilder("getProcessOomAdj Exception:");
            message.append(e.getClass());
        }
        ClockLog.error("DeskClockApplication", message.toString());
        return oomAdj;
    }

    public boolean isFontDirEmpty() {
        return this.fontDirEmpty;
    }

    public void setWindowFlagEnabled(boolean enabled, Activity activity) {
        int flag;
        if (enabled) {
            flag = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        } else {
            flag = 0;
        }
        // Only the hardware-acceleration bit is compared, and setFlags touches only that bit.
        // Example: when enabled and the window already has it, nothing is called.
        if (flag != (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)) {
            activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ClockLog.info("DeskClockApplication", "onTrimMemory " + level);
        // The city picker cache is cleared at every trim level, before the level test below.
        CityPickerLauncher.clearCache();
        // UI_HIDDEN and above means the UI is hidden or memory is low. The hasMessages check keeps
        // repeated callbacks from queuing more than one recycle check.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !this.recycleHandler.hasMessages(1001) && this.needRecycleCheck) {
            BuilderOutline.logWithInt("Post recycle check. onTrimMemory:", level, "DeskClockApplication");
            this.recycleHandler.sendEmptyMessageDelayed(1001, 300000);
        }
    }
}
