package com.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.util.HwPCUtilsEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: preferences, safe intent reads, screen and device checks, sizes, formatting,
 * background executors and the app's private log file.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";

    /** Debug logging of the app, switched on with "setprop log.tag.DeskClock DEBUG". */
    public static boolean debug = Log.isLoggable("DeskClock", Log.DEBUG);

    /** Lite builds drop list animations, so rows are then removed without one. */
    public static boolean deleteAnimationSupported =
            !SystemPropertiesEx.getBoolean("ro.build.hw_emui_lite.enable", false);

    public static boolean isDeleteAnimationEnabled = deleteAnimationSupported;

    public static boolean isTabletMode = isTablet();

    private static final String LOG_FILE = "deskclock_log.txt";

    private static final String STOPWATCH_DATA_FILE = "stopwatch_data";

    /** Smallest screen width, in dp, from which a screen counts as large. */
    private static final int LARGE_SCREEN_DP = 600;

    /** Window height, in dp, below which a layout is compact. */
    private static final int COMPACT_HEIGHT_DP = 480;

    private static final Rect SAFE_INSETS = new Rect();

    private AppUtils() {
    }

    // ---- Preferences: the one-argument getters all return the default shared preferences.

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getSharedPreferences(context);
    }

    public static SharedPreferences getSettingsPrefs(Context context) {
        return getSharedPreferences(context);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getSharedPreferences(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return getSharedPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences getSharedPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    // ---- Intent and bundle reads: a parcel that cannot be read gives the default.

    private static <T> T readSafely(Supplier<T> read, T def) {
        try {
            return read.get();
        } catch (BadParcelableException e) {
            Logger.error(TAG, "BadParcelableException: " + e.getMessage());
            return def;
        }
    }

    public static boolean getBooleanExtra(Intent intent, String name, boolean def) {
        return readSafely(() -> intent.getBooleanExtra(name, def), def);
    }

    public static int getIntExtra(Intent intent, String name, int def) {
        return readSafely(() -> intent.getIntExtra(name, def), def);
    }

    public static long getLongExtra(Intent intent, String name, long def) {
        return readSafely(() -> intent.getLongExtra(name, def), def);
    }

    public static String getStringExtra(Intent intent, String name) {
        return readSafely(() -> intent.getStringExtra(name), null);
    }

    public static int[] getIntArrayExtra(Intent intent, String name) {
        return readSafely(() -> intent.getIntArrayExtra(name), null);
    }

    public static Parcelable getParcelableExtra(Intent intent, String name) {
        return readSafely(() -> intent.getParcelableExtra(name), null);
    }

    /** The extras of the intent; null for a null intent or one without extras. */
    public static Bundle getBundleExtra(Intent intent) {
        return intent == null ? null : readSafely(intent::getExtras, null);
    }

    public static String getBundleString(Bundle bundle, String key) {
        return bundle == null ? null : readSafely(() -> bundle.getString(key), null);
    }

    public static int getIntFromBundle(Bundle bundle, String key, int def) {
        return bundle == null ? def : readSafely(() -> bundle.getInt(key, def), def);
    }

    // ---- Orientation and layout direction.

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLayout() {
        return isRtl();
    }

    // ---- Device kind and screen size.

    /** A tablet build, as the standard build characteristics tell. */
    public static boolean isTablet() {
        return SystemPropertiesEx.get("ro.build.characteristics", "").contains("tablet");
    }

    public static boolean isTabletDevice() {
        return isTablet();
    }

    public static boolean isPadDevice() {
        return isTablet();
    }

    public static boolean isTabletMode() {
        return isTablet();
    }

    /** The screen of the given context is large: its smallest width is at least 600 dp. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= LARGE_SCREEN_DP;
    }

    public static boolean isLargeScreen() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= LARGE_SCREEN_DP;
    }

    public static boolean isLargeScreenDevice() {
        return isLargeScreen();
    }

    public static boolean isWideScreen() {
        return isLargeScreen();
    }

    public static boolean isPadLayout(Context context) {
        return isLargeScreen(context);
    }

    public static boolean needsLargeMargin(Context context) {
        return isLargeScreen(context);
    }

    public static boolean isPhoneLayout() {
        return !isLargeScreen();
    }

    /** A phone (not a tablet) whose screen is large, such as an unfolded foldable. */
    public static boolean isPhoneWithLargeScreen(Context context) {
        return !isTablet() && isLargeScreen(context);
    }

    /** The window is narrower than a large screen. */
    public static boolean isCompactWindow(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < LARGE_SCREEN_DP;
    }

    public static boolean isNarrowWindow() {
        return Resources.getSystem().getConfiguration().screenWidthDp < LARGE_SCREEN_DP;
    }

    /** The window is low (less than 480 dp high), as a phone in landscape is. */
    public static boolean isCompactLayout() {
        return Resources.getSystem().getConfiguration().screenHeightDp < COMPACT_HEIGHT_DP;
    }

    // ---- Foldables and windowing.

    /** Foldable devices describe their fold in ro.config.hw_fold_disp. */
    public static boolean isFoldDevice() {
        return !TextUtils.isEmpty(SystemPropertiesEx.get("ro.config.hw_fold_disp", ""));
    }

    public static boolean isFoldScreen() {
        return isFoldDevice();
    }

    public static boolean isFoldableScreen() {
        return isFoldDevice();
    }

    public static boolean isFoldExpanded() {
        return isFoldDevice() && HwFoldScreenManagerEx.getFoldableState() == 1;
    }

    public static boolean isFolded(Context context) {
        return isFoldDevice() && HwFoldScreenManagerEx.getFoldableState() == 2;
    }

    public static boolean isPcMode(Context context) {
        return HwPCUtilsEx.isValidExtDisplayId(context);
    }

    /** The activity's window has a display cutout. */
    public static boolean isNotchScreen(Activity activity) {
        Window window = activity.getWindow();
        WindowInsets insets = window == null ? null : window.getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    // ---- Product kinds and features of the maker's own devices and services. A stock Android
    // device is none of these kinds and has none of these services.

    public static boolean isRilProduct() {
        return false;
    }

    public static boolean isRilDevice() {
        return isRilProduct();
    }

    public static boolean isRilLayout() {
        return isRilProduct();
    }

    public static boolean isRilLayoutEnabled() {
        return isRilProduct();
    }

    public static boolean isRilLayoutActive(Context context) {
        return isRilProduct();
    }

    public static boolean isRingOnlyProduct() {
        return false;
    }

    public static boolean isRestrictedMode() {
        return false;
    }

    public static boolean isCoverUpright() {
        return false;
    }

    public static boolean needsDialNumberOffset() {
        return false;
    }

    public static boolean isSpecialFontSupported() {
        return false;
    }

    public static boolean isCombinedTimeStyle() {
        return false;
    }

    public static boolean isCombinedTimeLocale() {
        return false;
    }

    /** The locale's own time pattern already puts the AM/PM text on its side. */
    public static boolean isReverseTimeOrder() {
        return false;
    }

    public static boolean isHiViewSupported() {
        return false;
    }

    /** Voice briefing needs the voice assistant's briefing service on the device. */
    public static boolean isVoiceBriefingSupported(Context context) {
        return context != null && context.getPackageManager().resolveService(new Intent(
                "com.huawei.vassistant.action.VoiceBriefing").setPackage("com.huawei.vassistant"), 0) != null;
    }

    /** Holiday and work-day data come from the holiday download (holiday.SubscriptionDownloadService). */
    public static boolean isHolidaySupported() {
        return true;
    }

    public static boolean isWorkDaySupported() {
        return isHolidaySupported();
    }

    /** No screen size is saved, so there is nothing to compare. */
    public static boolean shouldCompareSavedScreenSize() {
        return false;
    }

    // ---- Other device state.

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean hasVibrator(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        return vibrator != null && vibrator.hasVibrator();
    }

    /** Room is kept at the bottom while the navigation bar is shown. */
    public static boolean needsBottomSpace(Activity activity) {
        return AndroidSystemUtils.isNavigationBarShown(activity);
    }

    // ---- Sizes.

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    /** {width, height} of the whole display in pixels. */
    public static int[] getRealScreenSize(Context context) {
        Point point = AndroidSystemUtils.getRealDisplaySize(context);
        return point == null ? new int[] {0, 0} : new int[] {point.x, point.y};
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the clock dial header: 70% (60% on a pad) of the shorter screen side, made even.
     * A 1080 px wide phone gives 756.
     */
    public static int getHeaderHeight(Context context, boolean isPad) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * (isPad ? 0.6f : 0.7f));
        return height % 2 == 0 ? height : height + 1;
    }

    public static int getDialParentHeight(Activity activity) {
        return getHeaderHeight(activity, isTablet());
    }

    /** The timer's start ring fills the dial header. */
    public static int getStartRingSize(Context context) {
        return getHeaderHeight(context, isTablet());
    }

    /** Safe insets of the display cutout, as last stored by setSafeInsets; never null. */
    public static Rect getSafeInsets() {
        return SAFE_INSETS;
    }

    /** Stores the cutout safe insets; the main activity calls this when window insets arrive. */
    public static void setSafeInsets(Rect insets) {
        SAFE_INSETS.set(insets);
    }

    /**
     * Scales a pixel size for the display-size setting. Dimension resources already follow that
     * setting, so sizes are kept as they are.
     */
    public static int adjustSize(int size) {
        return size;
    }

    public static int adjustHeight(int height) {
        return adjustSize(height);
    }

    public static int adjustPixelSize(int size) {
        return adjustSize(size);
    }

    public static int scaleSize(int size) {
        return adjustSize(size);
    }

    public static int toDefaultDpiSize(int size) {
        return adjustSize(size);
    }

    public static float toDefaultDpiSize(float size) {
        return size;
    }

    // ---- UI helpers.

    /** 0: fast out, slow in; 2: linear out, slow in; other types are linear. */
    public static Interpolator getInterpolator(Context context, int type) {
        switch (type) {
            case 0:
                return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
            case 2:
                return new PathInterpolator(0f, 0f, 0.2f, 1f);
            default:
                return new LinearInterpolator();
        }
    }

    /** The string, or "" for a null context or an unknown id. */
    public static String getString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "string not found: " + resId);
            return "";
        }
    }

    public static String getResourceString(Context context, int resId) {
        return getString(context, resId);
    }

    public static void setContentDescription(View view, Context context, String description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    public static void setAccessibilityHint(View view, Context context, String hint) {
        setContentDescription(view, context, hint);
    }

    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Lets the content show through a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void initActivityWindow(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static Icon createIcon(Context context, int resId) {
        return Icon.createWithResource(context, resId);
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** A duration spoken in words, e.g. 3723 gives "1 hour, 2 minutes, 3 seconds". */
    public static String formatSpokenDuration(int seconds, Context context) {
        List<Measure> measures = new ArrayList<>(3);
        if (seconds >= 3600) {
            measures.add(new Measure(seconds / 3600, MeasureUnit.HOUR));
        }
        if (seconds % 3600 >= 60) {
            measures.add(new Measure(seconds % 3600 / 60, MeasureUnit.MINUTE));
        }
        if (seconds % 60 != 0 || measures.isEmpty()) {
            measures.add(new Measure(seconds % 60, MeasureUnit.SECOND));
        }
        return MeasureFormat.getInstance(getLocale(context), MeasureFormat.FormatWidth.WIDE)
                .formatMeasures(measures.toArray(new Measure[0]));
    }

    /** Speaks a shown time such as "01:02:03" (or "02:03") as a duration. */
    public static String formatContentDescription(String displayTime, Context context) {
        if (displayTime == null) {
            return "";
        }
        int seconds = 0;
        Matcher matcher = Pattern.compile("\\d+").matcher(displayTime);
        while (matcher.find()) {
            seconds = seconds * 60 + Integer.parseInt(matcher.group());
        }
        return formatSpokenDuration(seconds, context);
    }

    /** Separators of a stopwatch time: after hours, after minutes, before hundredths. */
    public static String[] getTimeSeparators(Context context) {
        String decimal = String.valueOf(DecimalFormatSymbols.getInstance(getLocale(context)).getDecimalSeparator());
        return new String[] {":", ":", decimal};
    }

    /** Brings the context's locales in line with the system's after a language change. */
    public static void refreshConfiguration(Context context) {
        Resources resources = context.getResources();
        Configuration system = Resources.getSystem().getConfiguration();
        if (!system.getLocales().equals(resources.getConfiguration().getLocales())) {
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocales(system.getLocales());
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    // ---- Background work.

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /** Runs file work one task at a time, in order. */
    public static Executor getIoExecutor() {
        return AsyncTask.SERIAL_EXECUTOR;
    }

    /** The type of the connected network, -1 when none is connected: a download needs one. */
    public static int checkCondition(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? network.getType() : -1;
    }

    // ---- The app's private log file.

    /** Appends "tag: text" to the app's private log file. */
    public static synchronized void writeToFile(String tag, String text, Context context) {
        try (FileOutputStream out = context.openFileOutput(LOG_FILE, Context.MODE_APPEND)) {
            out.write((tag + ": " + text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error(TAG, "writeToFile failed: " + e.getMessage());
        }
    }

    public static void writeLogToFile(String tag, String text, Context context) {
        writeToFile(tag, text, context);
    }

    /** Ends a log record. */
    public static String getLogSuffix() {
        return System.lineSeparator();
    }

    public static String appendFileSeparator() {
        return getLogSuffix();
    }

    /** Starts a log record with the local time, e.g. "time:2024-05-01 07:30:00". */
    public static String getBaseInfo(Context context) {
        return "time:" + DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static String appendRecord(Context context) {
        return getBaseInfo(context);
    }

    /** Logs an error and keeps it in the private log when a context is at hand. */
    public static void reportException(String type, String message, Context context) {
        Logger.error(type, message);
        if (context != null) {
            writeToFile(type, message + getLogSuffix(), context);
        }
    }

    /** "silent", "default" (the system default tone), "system" (a built-in tone) or "custom". */
    public static String getRingToneType(Uri alert, Parcelable alarm, Context context) {
        if (alert == null || "silent".equals(alert.toString())) {
            return "silent";
        }
        if (RingtoneManager.isDefault(alert)) {
            return "default";
        }
        return alert.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString())
                ? "system" : "custom";
    }

    // ---- Saved stopwatch data.

    /** Path of the file that keeps the stopwatch data. */
    public static String getStopwatchDataName(Context context) {
        return new File(context.getFilesDir(), STOPWATCH_DATA_FILE).getPath();
    }

    public static void clearData(String path) {
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            Logger.warn(TAG, "clearData: delete failed");
        }
    }
}
