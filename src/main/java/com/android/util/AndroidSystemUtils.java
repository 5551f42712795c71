package com.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.app.HiEventEx;
import com.huawei.android.app.HiViewEx;
import com.huawei.android.app.WindowManagerEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.fileprotect.HwSfpPolicyManager;

import lib.stats.fallback.EventReporter;
import lib.text.util.helper.CurveMath;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Static helpers for reflective calls into IMonitor event streams, window and display queries,
 * locale-based asset lookup, file security labels and event reporting. Reflective failures are
 * logged and turned into null, false, 0 or a no-op instead of being thrown.
 */
public class AndroidSystemUtils {
    private static float ratio;

    /**
     * Calls the static IMonitor.sendEvent with the wrapped stream. Does nothing if either class is
     * missing. Callers get no success result.
     */
    private static void sendEventStream(ReportRecord reportRecord) {
        Object obj = ReportRecord.getTarget(reportRecord);
        Class loadClassByName = loadClassByName("android.util.IMonitor");
        Class loadClassByName2 = loadClassByName("android.util.IMonitor$EventStream");
        if (loadClassByName != null && loadClassByName2 != null) {
            Object obj2 = null;
            try {
                obj2 = loadClassByName.getMethod("sendEvent", loadClassByName2).invoke(null, obj);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                Logger.error("ReflexUtil", "sendEvent NoSuchMethodException");
            }
            if (obj2 != null && (obj2 instanceof Boolean)) {
                ((Boolean) obj2).booleanValue();
            }
        }
    }

    /**
     * Integer.TYPE makes getMethod match an int parameter, not Integer. Returns setParam's result,
     * or null when the class, the method or the call fails.
     */
    public static Object setEventStreamIntParam(Object obj, String str, int i) {
        Object obj2;
        Class loadClassByName = loadClassByName("android.util.IMonitor$EventStream");
        if (loadClassByName == null) {
            return null;
        }
        try {
            obj2 = loadClassByName.getMethod("setParam", String.class, Integer.TYPE).invoke(obj, str, Integer.valueOf(i));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
            Logger.error("ReflexUtil", "setIMonitorEventStreamParam : noSuchMethodException ");
            obj2 = null;
        }
        return obj2;
    }

    public static Object setEventStreamLongParam(Object obj, String str, long j) {
        Object obj2;
        Class loadClassByName = loadClassByName("android.util.IMonitor$EventStream");
        if (loadClassByName == null) {
            return null;
        }
        try {
            obj2 = loadClassByName.getMethod("setParam", String.class, Long.TYPE).invoke(obj, str, Long.valueOf(j));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
            Logger.error("ReflexUtil", "NoSuchMethodException | InvocationTargetException | IllegalAccessException");
            obj2 = null;
        }
        return obj2;
    }

    public static Object setEventStreamStringParam(Object obj, String str, String str2) {
        Object obj2;
        Class loadClassByName = loadClassByName("android.util.IMonitor$EventStream");
        if (loadClassByName == null) {
            return null;
        }
        try {
            obj2 = loadClassByName.getMethod("setParam", String.class, String.class).invoke(obj, str, str2);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
            Logger.error("ReflexUtil", "setParam NoSuchMethodException");
            obj2 = null;
        }
        return obj2;
    }

    /**
     * getMethod matches exact parameter types, so only a setParam(String, Boolean) overload is
     * found here.
     */
    public static Object setEventStreamBooleanParam(Object obj, String str, boolean z) {
        Object obj2;
        Class loadClassByName = loadClassByName("android.util.IMonitor$EventStream");
        if (loadClassByName == null) {
            return null;
        }
        try {
            obj2 = loadClassByName.getMethod("setParam", String.class, Boolean.class).invoke(obj, str, Boolean.valueOf(z));
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
            Logger.error("ReflexUtil", "setParam");
            obj2 = null;
        }
        return obj2;
    }

    /**
     * Looks only at methods declared on cls itself, not inherited ones. Pass null for obj with a
     * static method. Any failure returns null, which looks the same as a method that returns null.
     */
    public static Object invokeReflectMethod(Object obj, String str, Class[] clsArr, Object[] objArr, Class cls) {
        try {
            Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(obj, objArr);
        } catch (NoSuchMethodException unused) {
            Logger.error("ReflexUtil", "there is no " + str + "method");
            return null;
        } catch (IllegalArgumentException unused2) {
            Logger.error("ReflexUtil", "IllegalArgumentException in reflect call " + str);
            return null;
        } catch (IllegalAccessException unused3) {
            Logger.error("ReflexUtil", "IllegalAccessException in reflect call " + str);
            return null;
        } catch (InvocationTargetException unused4) {
            Logger.error("ReflexUtil", "InvocationTargetException in reflect call " + str);
            return null;
        }
    }

    private static void closeEventStream(ReportRecord reportRecord) {
        Class loadClassByName = loadClassByName("android.util.IMonitor");
        Class loadClassByName2 = loadClassByName("android.util.IMonitor$EventStream");
        if (loadClassByName != null && loadClassByName2 != null) {
            try {
                loadClassByName.getMethod("closeEventStream", loadClassByName2).invoke(null, ReportRecord.getTarget(reportRecord));
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                Logger.error("ReflexUtil", "closeEventStream NoSuchMethodException");
            }
        }
    }

    /**
     * Clears InputMethodManager's hidden view fields that still point at this activity, so the
     * manager stops holding it. It then calls windowDismissed with the decor view's window token.
     * A missing field is logged and the next one is tried.
     */
    public static void fixInputMethodLeak(Activity activity) {
        InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            Class<?> cls = inputMethodManager.getClass();
            for (String str : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
                try {
                    // getDeclaredField sees only fields of the manager's runtime class, not its
                    // superclasses.
                    Field declaredField = inputMethodManager.getClass().getDeclaredField(str);
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true);
                    }
                    Object obj2 = declaredField.get(inputMethodManager);
                    if (obj2 instanceof View) {
                        // a view owned by another context ends the cleanup
                        if (((View) obj2).getContext() != activity) {
                            break;
                        }
                        declaredField.set(inputMethodManager, null);
                    }
                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException | ExceptionInInitializerError unused) {
                    Logger.warn("ReflexUtil", "fixInputMethodManagerLeak NoSuchFieldException");
                }
            }
            // getMethod finds only public methods. The call is skipped when the window has no
            // decor view yet.
            try {
                Method method = cls.getMethod("windowDismissed", IBinder.class);
                View peekDecorView = activity.getWindow().peekDecorView();
                if (peekDecorView == null) {
                    return;
                }
                method.invoke(inputMethodManager, peekDecorView.getWindowToken());
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused2) {
                Logger.warn("ReflexUtil", "fixInputMethodManagerLeak InvocationTargetException");
            }
        }
    }

    /**
     * Returns null when the class is absent. Class.forName also initialises the class. Nothing is
     * cached, so each report looks the classes up again.
     */
    private static Class loadClassByName(String str) {
        Class cls;
        try {
            cls = Class.forName(str);
        } catch (ClassNotFoundException unused) {
            Logger.error("ReflexUtil", "getClass : ClassNotFoundException");
            cls = null;
        }
        return cls;
    }

    /**
     * Asks WindowManagerEx for the size of display 0. On any failure it reports the error and
     * falls back to the default display's real size. Returns null only for a null context, and an
     * empty Point when there is no WindowManager.
     */
    public static Point getRealDisplaySize(Context context) {
        Point point = new Point();
        try {
            WindowManagerEx.getDisplaySize(0, 0, point);
            return point;
        } catch (RemoteException unused) {
            AppUtils.reportException("getOriginDisplayPointRemoteException", CurveMath.buildString(CurveMath.logAndBuild("WindowDisplayUtils", "RemoteException : getOriginDisplayPoint Fail", "RemoteException : getOriginDisplayPoint Fail")), context);
            if (context == null) {
                Logger.warn("WindowDisplayUtils", "getPoint context is null");
                return null;
            }
            WindowManager windowManager = context.getSystemService(WindowManager.class);
            if (windowManager == null) {
                return new Point();
            }
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point2 = new Point();
            defaultDisplay.getRealSize(point2);
            return point2;
        } catch (Exception unused2) {
            AppUtils.reportException("getOriginDisplayPointException", CurveMath.buildString(CurveMath.logAndBuild("WindowDisplayUtils", "Exception : getOriginDisplayPoint Fail", "Exception : getOriginDisplayPoint Fail")), context);
            if (context == null) {
                Logger.warn("WindowDisplayUtils", "getPoint context is null");
                return null;
            }
            WindowManager windowManager2 = context.getSystemService(WindowManager.class);
            if (windowManager2 == null) {
                return new Point();
            }
            Display defaultDisplay2 = windowManager2.getDefaultDisplay();
            Point point3 = new Point();
            defaultDisplay2.getRealSize(point3);
            return point3;
        }
    }

    /**
     * Reads the status bar dimen id from the internal R$dimen class through reflection. Field.get
     * ignores the instance for a static field. Returns 0 on a reflection failure or a non-Integer
     * id.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            // the status bar height resource id lives in the hidden internal dimen class
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object instance = cls.newInstance();
            Object obj = cls.getField("status_bar_height").get(instance);
            if (obj instanceof Integer) {
                return context.getApplicationContext().getResources().getDimensionPixelSize(((Integer) obj).intValue());
            }
            return 0;
        } catch (ClassNotFoundException unused) {
            AppUtils.reportException("getStatusBarHeightClassNotFoundException", CurveMath.buildString(CurveMath.logAndBuild("WindowDisplayUtils", "com.android.internal.R$dimen not found", "com.android.internal.R$dimen not found")), context);
            return 0;
        } catch (InstantiationException | NoSuchFieldException | IllegalAccessException unused2) {
            AppUtils.reportException("getStatusBarHeightException", CurveMath.buildString(CurveMath.logAndBuild("WindowDisplayUtils", "getStatusBarHeight error", "getStatusBarHeight error")), context);
            return 0;
        }
    }

    /**
     * Always returns a ReportRecord. Its target is null when IMonitor is missing or the call
     * fails, so callers check getTarget first.
     */
    private static ReportRecord openEventStream(int i) {
        Object obj = null;
        Class loadClassByName = loadClassByName("android.util.IMonitor");
        if (loadClassByName != null) {
            try {
                obj = loadClassByName.getMethod("openEventStream", Integer.TYPE).invoke(null, Integer.valueOf(i));
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                Logger.error("ReflexUtil", "openEventStream NoSuchMethodException");
            }
        }
        return new ReportRecord(obj);
    }

    /**
     * Elapsed time is now minus j in milliseconds, cast to int. A start of 1000 and a now of 1750
     * report 750. Only i=1 (id 100) and i=2 (id 101) report; other values do nothing. The cast
     * wraps after about 24.8 days.
     */
    public static void reportTimeCost(Context context, long j, int i) {
        if (i == 1) {
            reportIntParam(context, 100, "time", (int) (System.currentTimeMillis() - j));
        } else if (i == 2) {
            reportIntParam(context, 101, "time", (int) (System.currentTimeMillis() - j));
        }
    }

    public static void reportRingVibrator(Context context, int i, String str, int i2) {
        // Locale.ENGLISH keeps digits ASCII and the decimal point a '.', whatever the device
        // locale is. %f prints six decimals, so 0.5 becomes "0.500000".
        reportHiEvent(context, i, String.format(Locale.ENGLISH, "{\"RingType\":\"%s\",\"VibratorType\":\"%d\"}", str, Integer.valueOf(i2)));
    }

    public static void reportSnoozeVolume(Context context, int i, int i2, int i3, float f) {
        reportHiEvent(context, i, String.format(Locale.ENGLISH, "{\"SNOOZE\":\"%d\",\"VolumeLevel\":\"%d\",\"Ratio\":\"%f\"}", Integer.valueOf(i2), Integer.valueOf(i3), Float.valueOf(f)));
    }

    public static void reportClockType(Context context, int i, String str, int i2) {
        String format = String.format(Locale.ENGLISH, "{\"type\":\"%s\",\"status\":\"%d\"}", str, Integer.valueOf(i2));
        CurveMath.logConcat("eventMsg = ", format, "ClockReporter");
        reportHiEvent(context, i, format);
    }

    /**
     * On the HiViewEx path the event id is offset by 990160000, so i=122 is sent as 990160122. The
     * fallback reporter gets i unchanged. An empty payload sends the event without parameters.
     */
    private static void reportHiEvent(Context context, int i, String str) {
        if (AppUtils.isHiViewSupported()) {
            HiViewEx.report((TextUtils.isEmpty(str) ? new HiEventEx(i + 990160000) : HiViewEx.byJson(i + 990160000, str)).putAppInfo(context));
        } else {
            EventReporter.report(context, i, str);
        }
    }

    /**
     * Sets the "SecurityLevel" label to "S1" on the path. The result code is only logged.
     */
    public static void setSecurityLabelProtect(Context context, String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            HwSfpPolicyManager hwSfpPolicyManager2 = HwSfpPolicyManager.getDefault();
            if (hwSfpPolicyManager2 == null) {
                Logger.warn("FileUtil", "hwSfpPolicyManager is null");
                return;
            }
            CurveMath.logConcatInt("setSecurityLabelProtect: errorCode = ", hwSfpPolicyManager2.setLabel(context, str, "SecurityLevel", "S1", 0), "FileUtil");
        } else {
            Logger.warn("FileUtil", "context or path is null ");
        }
    }

    public static void setRatio(float f) {
        ratio = f;
    }

    /**
     * Accepts null. An IOException on close is logged, not rethrown.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
                Log.e("FileUtil", "FileUtil : IOException");
            }
        }
    }

    /**
     * Returns the first folder under html/ that holds file str3, or "" if none does. Candidates
     * are tried in this order: optb+brand (only when optb contains "840"),
     * lang_country-optaX-optbY, lang_country-opta999-optbY (optb contains "156"),
     * lang_country-optaX, lang_country-optbY, lang-opta999-optbY (optb contains "156"),
     * lang_country, lang. For example, with "en", "gb", opta "1" and optb "2", the first candidate
     * is "en_gb-opta1-optb2".
     */
    private static String resolveAssetFolder(AssetManager assetManager, String str, String str2, String str3) {
        String str4 = "";
        // The country becomes a lowercase suffix with an underscore, so "GB" gives "_gb". An empty
        // country adds nothing.
        String str5 = !TextUtils.isEmpty(str2) ? "_" + str2.toLowerCase(Locale.ENGLISH) : str4;
        String str6 = SystemPropertiesEx.get("ro.config.hw_opta", str4);
        String str7 = SystemPropertiesEx.get("ro.config.hw_optb", str4);
        // This is built from the raw optb value, before the "-optb" prefix is added below, so it
        // must stay above that step.
        String str8 = "optb" + str7 + '-' + SystemPropertiesEx.get("ro.product.brand", str4);
        if (str7.contains("840") && isFileExist(assetManager, str8, str3)) {
            return str8;
        }
        // str4 is "", so the prefix is added only when the property is set. When both properties
        // are unset, several candidates collapse to the same name.
        if (!str4.equals(str6)) {
            str6 = CurveMath.concat("-opta", str6);
        }
        if (!str4.equals(str7)) {
            str7 = CurveMath.concat("-optb", str7);
        }
        String str9 = CurveMath.concat3(str, str5, str6 + str7);
        String str10 = CurveMath.concat3(str, str5, str7);
        String u = CurveMath.concat(str, str5);
        String str11 = str4;
        String u2 = CurveMath.concat(CurveMath.concat3(str, str5, "-opta999"), str7);
        String v = CurveMath.concat3(str, "-opta999", str7);
        String u3 = CurveMath.concat3(str, str5, str6);
        if (isFileExist(assetManager, str9, str3)) {
            return str9;
        }
        if (str7.contains("156") && isFileExist(assetManager, u2, str3)) {
            return u2;
        }
        if (isFileExist(assetManager, u3, str3)) {
            return u3;
        }
        if (isFileExist(assetManager, str10, str3)) {
            return str10;
        }
        if (str7.contains("156") && isFileExist(assetManager, v, str3)) {
            return v;
        }
        // Skips rechecking lang_country when it equals the first candidate, which happens when
        // both properties are empty.
        if (!u.equalsIgnoreCase(str9) && isFileExist(assetManager, u, str3)) {
            return u;
        }
        // Skips the bare language when it equals lang_country, which happens when the country is
        // empty.
        if (!str.equalsIgnoreCase(u) && isFileExist(assetManager, str, str3)) {
            return str;
        }
        Logger.warn("FileUtil", "getAssetFolderName in other case");
        return str11;
    }

    public static String getAssetPath(Context context, String str) {
        String str2;
        String str3 = "pt";
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        AssetManager assets = context.getAssets();
        String lowerCase = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
        String lowerCase2 = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
        String resolveAssetFolder = resolveAssetFolder(assets, lowerCase, lowerCase2, str);
        if (TextUtils.isEmpty(resolveAssetFolder)) {
            // The language was lowercased above, so equals is enough here. Countries are compared
            // ignoring case because the mapped values are uppercase. resolveAssetFolder lowercases
            // them again.
            if ("es".equals(lowerCase)) {
                if ("GQ".equalsIgnoreCase(lowerCase2) || "PH".equalsIgnoreCase(lowerCase2)) {
                    str2 = "ES";
                } else {
                    str2 = "US";
                }
            } else if (str3.equals(lowerCase) && !"BR".equalsIgnoreCase(lowerCase2)) {
                str2 = "PT";
            } else if ("zh".equals(lowerCase)) {
                if ("SG".equalsIgnoreCase(lowerCase2)) {
                    str2 = "CN";
                } else if ("MO".equalsIgnoreCase(lowerCase2)) {
                    str2 = "HK";
                } else {
                    Logger.warn("FileUtil", "getAssetPath in other case, language is zh");
                    str2 = lowerCase2;
                }
            } else {
                Logger.warn("FileUtil", "getAssetPath in other case");
                str2 = lowerCase2;
            }
            // Resolves again only when the mapping changed the country. That avoids repeating the
            // same failed lookup.
            if (!lowerCase2.equalsIgnoreCase(str2)) {
                resolveAssetFolder = resolveAssetFolder(assets, lowerCase, str2, str);
            }
            // From here lowerCase2 holds the mapped country. It is only used to decide whether a
            // language-only attempt is still needed.
            lowerCase2 = str2;
        }
        if (TextUtils.isEmpty(resolveAssetFolder) && !TextUtils.isEmpty(lowerCase2)) {
            resolveAssetFolder = resolveAssetFolder(assets, lowerCase, "", str);
        }
        if (TextUtils.isEmpty(resolveAssetFolder)) {
            resolveAssetFolder = resolveAssetFolder(assets, "en", "", str);
        }
        return "html/" + resolveAssetFolder + "/" + str;
    }

    /**
     * Reads an asset as UTF-8 and drops lines inside <style> blocks. Lines are joined with the
     * system line separator. Returns "" for a null path or any read failure, because the result is
     * assigned only after the whole file is read.
     */
    public static String getStringFromHtmlFile(Context context, String str) {
        String str2 = "";
        String str3 = "FileUtil";
        if (str == null) {
            return str2;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStream = context.getAssets().open(str);
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder(1024);
            // lines inside <style> blocks are skipped
            boolean z = true;
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // The line that opens a style block is dropped. The closing line is kept, since
                // the flag is reset before appending. A line with both tags counts as an opening
                // and hides the lines that follow.
                if (readLine.contains("<style")) {
                    z = false;
                } else if (readLine.contains("</style")) {
                    z = true;
                } else {
                    Logger.warn(str3, "getStringFromHtmlFile in other case");
                }
                if (z) {
                    sb.append(readLine);
                    sb.append(System.lineSeparator());
                }
            }
            str2 = sb.toString();
        } catch (FileNotFoundException unused) {
            Log.e(str3, "FileNotFoundException : FileUtil");
        } catch (Exception e) {
            Log.e(str3, "Exception : FileUtil : " + e.getClass());
        } finally {
            // Each close is null-checked, so a failure while opening or wrapping still closes
            // whatever was created.
            closeQuietly(bufferedReader);
            closeQuietly(inputStreamReader);
            closeQuietly(inputStream);
        }
        return str2;
    }

    public static float getRatio() {
        return ratio;
    }

    /**
     * True only when the label is exactly "S1". A null context, empty path, missing manager or
     * null label all give false.
     */
    public static boolean isFileSecurityS1(Context context, String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            HwSfpPolicyManager hwSfpPolicyManager2 = HwSfpPolicyManager.getDefault();
            if (hwSfpPolicyManager2 == null) {
                Logger.warn("FileUtil", "hwSfpPolicyManager is null");
                return false;
            }
            String label = hwSfpPolicyManager2.getLabel(context, str, "SecurityLevel");
            if (label == null) {
                Logger.warn("FileUtil", "securityLabel is null");
                return false;
            } else if (label.equals("S1")) {
                Logger.info("FileUtil", "get security label is s1");
                return true;
            } else {
                return false;
            }
        } else {
            Logger.warn("FileUtil", "context or file is null ");
            return false;
        }
    }

    /**
     * Lists html/<folder> and looks for an exact file name match. Empty inputs or an IOException
     * give false.
     */
    private static boolean isFileExist(AssetManager assetManager, String str, String str2) {
        if (assetManager == null || TextUtils.isEmpty(str)) {
            return false;
        }
        if (TextUtils.isEmpty(str2)) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("html/");
        sb.append(str);
        try {
            for (String str3 : assetManager.list(sb.toString())) {
                if (str2.equals(str3)) {
                    return true;
                }
            }
            return false;
        } catch (IOException unused) {
            Log.e("FileUtil", "isFileExist IOException");
            return false;
        }
    }

    /**
     * True when the global setting navigationbar_is_min is 0 or unset, since the default is 0.
     */
    public static boolean isNavigationBarShown(Context context) {
        int i = 0;
        if (context == null || context.getContentResolver() == null) {
            return false;
        }
        if (Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) == 0) {
            i = 1;
        }
        if (i != 0) {
            return true;
        }
        return false;
    }

    /**
     * 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Returns false when there is no window.
     */
    public static boolean isNotFullScreen(Activity activity) {
        return activity.getWindow() != null && (activity.getWindow().getAttributes().flags & 1024) == 0;
    }

    public static void reportAlarmDuration(Context context, int i, String str, long j) {
        if (str == null) {
            return;
        }
        String format = String.format(Locale.ENGLISH, "{\"title\":\"%s\",\"alarmDuration\":\"%d\"}", str, Long.valueOf(j));
        CurveMath.logConcat("eventMsg = ", format, "ClockReporter");
        reportHiEvent(context, i, format);
    }

    /**
     * Uses the fixed id 122, which is above the ceiling reportIntParam accepts, so this status
     * goes only through here.
     */
    public static void reportStatus(Context context, int i) {
        String format = String.format(Locale.ENGLISH, "{\"status\":\"%d\"}", Integer.valueOf(i));
        CurveMath.logConcat("eventMsg = ", format, "ClockReporter");
        reportHiEvent(context, 122, format);
    }

    public static void reportCloseVolume(Context context, int i, int i2, int i3, float f) {
        reportHiEvent(context, i, String.format(Locale.ENGLISH, "{\"CLOSE\":\"%d\",\"VolumeLevel\":\"%d\",\"Ratio\":\"%f\"}", Integer.valueOf(i2), Integer.valueOf(i3), Float.valueOf(f)));
    }

    /**
     * Ids above 121 and empty keys are dropped. The key is spliced into the format string, so it
     * must not contain '%'. For example, key "time" and value 750 give {"time":"750"}.
     */
    public static void reportIntParam(Context context, int i, String str, int i2) {
        if (i <= 121) {
            if (!TextUtils.isEmpty(str)) {
                reportHiEvent(context, i, String.format(Locale.ENGLISH, CurveMath.concat3("{\"", str, "\":\"%d\"}"), Integer.valueOf(i2)));
            }
        }
    }

    /**
     * Same as reportIntParam, but with a ceiling of 108. Both key and value must be non-empty.
     */
    public static void reportStringParam(Context context, int i, String str, String str2) {
        if (i <= 108) {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                reportHiEvent(context, i, String.format(Locale.ENGLISH, CurveMath.concat3("{\"", str, "\":\"%s\"}"), str2));
            }
        }
    }

    /**
     * Ids above 121 are dropped.
     */
    public static void reportParam(Context context, int i, String str) {
        if (i <= 121) {
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            reportHiEvent(context, i, str);
        }
    }

    public static void reportVolumeRatio(Context context, int i, int i2, float f) {
        reportHiEvent(context, i, String.format(Locale.ENGLISH, "{\"VolumeLevel\":\"%d\",\"Ratio\":\"%f\"}", Integer.valueOf(i2), Float.valueOf(f)));
    }

    /**
     * Does nothing when the stream could not be opened. The string value is set only when
     * non-empty. Send comes before close.
     */
    public static void reportSilentMode(String str, int i, boolean z, long j) {
        ReportRecord openEventStream = openEventStream(907061001);
        if (ReportRecord.getTarget(openEventStream) != null) {
            if (!TextUtils.isEmpty(str)) {
                openEventStream.setApkVersion(str);
            }
            openEventStream.setBugType(i);
            openEventStream.putBooleanValue("SILENTMODE", z);
            openEventStream.setAlertTime(j);
            sendEventStream(openEventStream);
            closeEventStream(openEventStream);
        }
    }

    /**
     * Same sequence as reportSilentMode, with an extra POWERONREASON flag and its own stream id.
     */
    public static void reportPowerOnReason(String str, int i, boolean z, long j, boolean z2) {
        ReportRecord openEventStream = openEventStream(907061002);
        if (ReportRecord.getTarget(openEventStream) != null) {
            if (!TextUtils.isEmpty(str)) {
                openEventStream.setApkVersion(str);
            }
            openEventStream.setBugType(i);
            openEventStream.putBooleanValue("SILENTMODE", z);
            openEventStream.setAlertTime(j);
            openEventStream.putBooleanValue("POWERONREASON", z2);
            sendEventStream(openEventStream);
            closeEventStream(openEventStream);
        }
    }
}
