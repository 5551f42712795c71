/*
 * Collects static helpers for an Android app. Several methods reach a hidden monitor API through
 * reflection, where a stream is opened into a ReportRecord, given parameters, sent and then
 * closed, in that order. Other methods build small JSON payloads and send them either to HiViewEx
 * or to a fallback EventReporter. The rest query display and window state, clear input-method
 * references to an activity, read and set file security labels, and resolve localized HTML assets
 * under html/. The only shared state is the static ratio, which is written by setRatio and read by
 * getRatio.
 */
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

public class AndroidSystemUtils {
    /**
     * Starts at 0.0f until setRatio is called and is shared by every caller of this class. The
     * report methods that take a ratio parameter use that parameter, not this field.
     */
    private static float ratio;

    /**
     * Looks up both monitor classes on every call and passes the wrapped stream to the static
     * sendEvent, so the receiver is null. If either class is missing, nothing is sent. The Boolean
     * result is unboxed but never returned, so callers get no signal of success.
     */
    private static void sendEventStream(ReportRecord reportRecord) {
        Object stream = ReportRecord.getTarget(reportRecord);
        Class monitorClass = loadClassByName("android.util.IMonitor");
        Class eventStreamClass = loadClassByName("android.util.IMonitor$EventStream");
        if (monitorClass != null && eventStreamClass != null) {
            Object result = null;
            try {
                result = monitorClass.getMethod("sendEvent", eventStreamClass).invoke(null, stream);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                Logger.error("ReflexUtil", "sendEvent NoSuchMethodException");
            }
            if (result != null && (result instanceof Boolean)) {
                ((Boolean) result).booleanValue();
            }
        }
    }

    /**
     * Calls setParam(String, int) on the stream and returns whatever it returns. It returns null
     * when the EventStream class cannot be loaded or the call fails. IllegalArgumentException is
     * not in the catch list, so a stream of another type propagates out.
     */
    public static Object setEventStreamIntParam(Object stream, String key, int value) {
        Object result;
        Class eventStreamClass = loadClassByName("android.util.IMonitor$EventStream");
        if (eventStreamClass == null) {
            return null;
        }
        try {
            result = eventStreamClass.getMethod("setParam", String.class, Integer.TYPE).invoke(stream, key, Integer.valueOf(value));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
            Logger.error("ReflexUtil", "setIMonitorEventStreamParam : noSuchMethodException ");
            result = null;
        }
        return result;
    }

    /**
     * Works like the int variant but matches setParam(String, long) through Long.TYPE. A failed
     * call returns null.
     */
    public static Object setEventStreamLongParam(Object stream, String key, long value) {
        Object result;
        Class eventStreamClass = loadClassByName("android.util.IMonitor$EventStream");
        if (eventStreamClass == null) {
            return null;
        }
        try {
            result = eventStreamClass.getMethod("setParam", String.class, Long.TYPE).invoke(stream, key, Long.valueOf(value));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
            Logger.error("ReflexUtil", "NoSuchMethodException | InvocationTargetException | IllegalAccessException");
            result = null;
        }
        return result;
    }

    public static Object setEventStreamStringParam(Object stream, String key, String value) {
        Object result;
        Class eventStreamClass = loadClassByName("android.util.IMonitor$EventStream");
        if (eventStreamClass == null) {
            return null;
        }
        try {
            result = eventStreamClass.getMethod("setParam", String.class, String.class).invoke(stream, key, value);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
            Logger.error("ReflexUtil", "setParam NoSuchMethodException");
            result = null;
        }
        return result;
    }

    /**
     * Uses Boolean.class, so it matches only a setParam overload that takes a boxed Boolean, not
     * one that takes a primitive boolean. Unlike the int, long and String variants, this one also
     * catches IllegalArgumentException.
     */
    public static Object setEventStreamBooleanParam(Object stream, String key, boolean value) {
        Object result;
        Class eventStreamClass = loadClassByName("android.util.IMonitor$EventStream");
        if (eventStreamClass == null) {
            return null;
        }
        try {
            result = eventStreamClass.getMethod("setParam", String.class, Boolean.class).invoke(stream, key, Boolean.valueOf(value));
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
            Logger.error("ReflexUtil", "setParam");
            result = null;
        }
        return result;
    }

    /**
     * Looks only at methods declared on cls itself, not inherited ones. Pass null for target with
     * a static method. Any failure returns null, which looks the same as a method that returns
     * null.
     */
    public static Object invokeReflectMethod(Object target, String methodName, Class[] parameterTypes, Object[] args, Class cls) {
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException and is logged and swallowed like the other failures.
            return declaredMethod.invoke(target, args);
        } catch (NoSuchMethodException unused) {
            Logger.error("ReflexUtil", "there is no " + methodName + "method");
            return null;
        } catch (IllegalArgumentException unused2) {
            Logger.error("ReflexUtil", "IllegalArgumentException in reflect call " + methodName);
            return null;
        } catch (IllegalAccessException unused3) {
            Logger.error("ReflexUtil", "IllegalAccessException in reflect call " + methodName);
            return null;
        } catch (InvocationTargetException unused4) {
            Logger.error("ReflexUtil", "InvocationTargetException in reflect call " + methodName);
            return null;
        }
    }

    /**
     * Ends the lifecycle that openEventStream begins. The report methods call it after
     * sendEventStream, and it is skipped silently when either monitor class is missing.
     */
    private static void closeEventStream(ReportRecord reportRecord) {
        Class monitorClass = loadClassByName("android.util.IMonitor");
        Class eventStreamClass = loadClassByName("android.util.IMonitor$EventStream");
        if (monitorClass != null && eventStreamClass != null) {
            try {
                monitorClass.getMethod("closeEventStream", eventStreamClass).invoke(null, ReportRecord.getTarget(reportRecord));
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                Logger.error("ReflexUtil", "closeEventStream NoSuchMethodException");
            }
        }
    }

    /**
     * Clears three private InputMethodManager fields that still point at views of this activity,
     * then tells the manager that the activity's window was dismissed. A missing or unreadable
     * field is logged and the loop moves on to the next name. A field holding a non-View value,
     * such as null, is left alone.
     */
    public static void fixInputMethodLeak(Activity activity) {
        InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            Class<?> cls = inputMethodManager.getClass();
            for (String fieldName : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
                try {
                    Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                    // Setting the field accessible is required to read and write the private
                    // fields; without it, get throws IllegalAccessException and that field is
                    // skipped.
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true);
                    }
                    Object fieldValue = declaredField.get(inputMethodManager);
                    if (fieldValue instanceof View) {
                        // a view owned by another context ends the cleanup
                        if (((View) fieldValue).getContext() != activity) {
                            break;
                        }
                        // Nulling the field drops the manager's reference to a view that belongs
                        // to this activity.
                        declaredField.set(inputMethodManager, null);
                    }
                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException | ExceptionInInitializerError unused) {
                    Logger.warn("ReflexUtil", "fixInputMethodManagerLeak NoSuchFieldException");
                }
            }
            try {
                // getMethod finds only public methods, so if windowDismissed is not public the
                // lookup fails with NoSuchMethodException and is logged.
                Method method = cls.getMethod("windowDismissed", IBinder.class);
                View decorView = activity.getWindow().peekDecorView();
                // peekDecorView does not create the decor view. If none exists yet, there is no
                // window token to pass and the call is skipped.
                if (decorView == null) {
                    return;
                }
                method.invoke(inputMethodManager, decorView.getWindowToken());
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused2) {
                Logger.warn("ReflexUtil", "fixInputMethodManagerLeak InvocationTargetException");
            }
        }
    }

    /**
     * Returns null instead of throwing, and every caller treats null as "monitor API not present"
     * and does nothing. The lookup is repeated on each call because nothing is cached.
     */
    private static Class loadClassByName(String className) {
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException unused) {
            Logger.error("ReflexUtil", "getClass : ClassNotFoundException");
            cls = null;
        }
        return cls;
    }

    /**
     * First asks WindowManagerEx to fill the point directly. If that throws, the failure is
     * reported and the default display's real size is used instead. The result is null when
     * context is null, and an empty (0,0) Point when no WindowManager is available. The
     * RemoteException catch must come before the general Exception catch because Java requires the
     * more specific type first; the two branches differ only in the reported event name.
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
            Point realSize = new Point();
            defaultDisplay.getRealSize(realSize);
            return realSize;
        } catch (Exception unused2) {
            AppUtils.reportException("getOriginDisplayPointException", CurveMath.buildString(CurveMath.logAndBuild("WindowDisplayUtils", "Exception : getOriginDisplayPoint Fail", "Exception : getOriginDisplayPoint Fail")), context);
            if (context == null) {
                Logger.warn("WindowDisplayUtils", "getPoint context is null");
                return null;
            }
            WindowManager windowManager = context.getSystemService(WindowManager.class);
            if (windowManager == null) {
                return new Point();
            }
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point realSize = new Point();
            defaultDisplay.getRealSize(realSize);
            return realSize;
        }
    }

    /**
     * Reads the status_bar_height resource id from the internal dimen class by reflection, then
     * converts it to pixels through the application context's resources. It returns 0 when the
     * class or field is missing, when access fails, or when the field value is not an Integer.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            // the status bar height resource id lives in the hidden internal dimen class
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object instance = cls.newInstance();
            // Generated R fields are static, so get ignores the instance; creating the instance
            // matters only in that its failure leads to the InstantiationException branch.
            Object dimenId = cls.getField("status_bar_height").get(instance);
            if (dimenId instanceof Integer) {
                return context.getApplicationContext().getResources().getDimensionPixelSize(((Integer) dimenId).intValue());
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
     * Never returns null. When the monitor class or the call is unavailable, it wraps a null
     * stream, and callers check ReportRecord.getTarget for null before doing anything else.
     */
    private static ReportRecord openEventStream(int eventId) {
        Object stream = null;
        Class monitorClass = loadClassByName("android.util.IMonitor");
        if (monitorClass != null) {
            try {
                stream = monitorClass.getMethod("openEventStream", Integer.TYPE).invoke(null, Integer.valueOf(eventId));
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                Logger.error("ReflexUtil", "openEventStream NoSuchMethodException");
            }
        }
        return new ReportRecord(stream);
    }

    /**
     * Elapsed time is now minus startTime in milliseconds, cast to int. A start of 1000 and a now
     * of 1750 report 750. Only type 1 (id 100) and type 2 (id 101) report; other values do
     * nothing. The cast wraps after about 24.8 days.
     */
    public static void reportTimeCost(Context context, long startTime, int type) {
        if (type == 1) {
            // Ids 100 and 101 are both at or below 121, so reportIntParam passes them on. For
            // example, a 750 ms cost is sent as {"time":"750"}.
            reportIntParam(context, 100, "time", (int) (System.currentTimeMillis() - startTime));
        } else if (type == 2) {
            reportIntParam(context, 101, "time", (int) (System.currentTimeMillis() - startTime));
        }
    }

    public static void reportRingVibrator(Context context, int eventId, String ringType, int vibratorType) {
        // The vibrator type is written as a quoted string. For example, ringType "bell" with type
        // 2 gives {"RingType":"bell","VibratorType":"2"}. ringType is inserted as is.
        reportHiEvent(context, eventId, String.format(Locale.ENGLISH, "{\"RingType\":\"%s\",\"VibratorType\":\"%d\"}", ringType, Integer.valueOf(vibratorType)));
    }

    public static void reportSnoozeVolume(Context context, int eventId, int snooze, int volumeLevel, float ratio) {
        // %f prints six decimals under Locale.ENGLISH, so a ratio of 0.5 is sent as "0.500000".
        // The ratio here is the parameter, not the static field.
        reportHiEvent(context, eventId, String.format(Locale.ENGLISH, "{\"SNOOZE\":\"%d\",\"VolumeLevel\":\"%d\",\"Ratio\":\"%f\"}", Integer.valueOf(snooze), Integer.valueOf(volumeLevel), Float.valueOf(ratio)));
    }

    public static void reportClockType(Context context, int eventId, String type, int status) {
        String format = String.format(Locale.ENGLISH, "{\"type\":\"%s\",\"status\":\"%d\"}", type, Integer.valueOf(status));
        // Logs the built message before sending it, so the log shows exactly the payload that is
        // reported.
        CurveMath.logConcat("eventMsg = ", format, "ClockReporter");
        reportHiEvent(context, eventId, format);
    }

    /**
     * On the HiViewEx path the event id is offset by 990160000, so id 122 is sent as 990160122.
     * The fallback reporter gets the id unchanged. An empty payload sends the event without
     * parameters.
     */
    private static void reportHiEvent(Context context, int eventId, String payload) {
        // Chooses between the two reporting paths each time; only the HiViewEx path applies the id
        // offset and attaches app info from the context.
        if (AppUtils.isHiViewSupported()) {
            HiViewEx.report((TextUtils.isEmpty(payload) ? new HiEventEx(eventId + 990160000) : HiViewEx.byJson(eventId + 990160000, payload)).putAppInfo(context));
        } else {
            EventReporter.report(context, eventId, payload);
        }
    }

    /**
     * Writes the label "SecurityLevel" = "S1" with flag 0 to the given path. The returned error
     * code is only logged, so callers cannot tell whether it succeeded. isFileSecurityS1 reads
     * this same key back.
     */
    public static void setSecurityLabelProtect(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            HwSfpPolicyManager policyManager = HwSfpPolicyManager.getDefault();
            if (policyManager == null) {
                Logger.warn("FileUtil", "hwSfpPolicyManager is null");
                return;
            }
            CurveMath.logConcatInt("setSecurityLabelProtect: errorCode = ", policyManager.setLabel(context, path, "SecurityLevel", "S1", 0), "FileUtil");
        } else {
            Logger.warn("FileUtil", "context or path is null ");
        }
    }

    public static void setRatio(float newRatio) {
        ratio = newRatio;
    }

    /**
     * Swallows and logs an IOException, so the finally block in getStringFromHtmlFile can go on to
     * close the other streams.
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
     * Returns the first folder under html/ that holds fileName, or "" if none does. Candidates
     * are tried in this order: optb+brand (only when optb contains "840"),
     * lang_country-optaX-optbY, lang_country-opta999-optbY (optb contains "156"),
     * lang_country-optaX, lang_country-optbY, lang-opta999-optbY (optb contains "156"),
     * lang_country, lang. For example, with "en", "gb", opta "1" and optb "2", the first candidate
     * is "en_gb-opta1-optb2".
     */
    private static String resolveAssetFolder(AssetManager assetManager, String language, String country, String fileName) {
        // Becomes "_" plus the lowercased country, or "" when there is no country; for example,
        // "GB" becomes "_gb".
        String countrySuffix = !TextUtils.isEmpty(country) ? "_" + country.toLowerCase(Locale.ENGLISH) : "";
        String opta = SystemPropertiesEx.get("ro.config.hw_opta", "");
        String optb = SystemPropertiesEx.get("ro.config.hw_optb", "");
        // Built from the raw optb value before the prefix is added. For example, optb "840" with
        // brand "x" gives "optb840-x".
        String brandFolder = "optb" + optb + '-' + SystemPropertiesEx.get("ro.product.brand", "");
        if (optb.contains("840") && isFileExist(assetManager, brandFolder, fileName)) {
            return brandFolder;
        }
        // The prefix is added only when the property is set. When both properties are unset,
        // several candidates collapse to the same name.
        if (!"".equals(opta)) {
            opta = CurveMath.concat("-opta", opta);
        }
        if (!"".equals(optb)) {
            optb = CurveMath.concat("-optb", optb);
        }
        String fullFolder = CurveMath.concat3(language, countrySuffix, opta + optb);
        String countryOptbFolder = CurveMath.concat3(language, countrySuffix, optb);
        String countryFolder = CurveMath.concat(language, countrySuffix);
        String countryOpta999Folder = CurveMath.concat(CurveMath.concat3(language, countrySuffix, "-opta999"), optb);
        String languageOpta999Folder = CurveMath.concat3(language, "-opta999", optb);
        String countryOptaFolder = CurveMath.concat3(language, countrySuffix, opta);
        if (isFileExist(assetManager, fullFolder, fileName)) {
            return fullFolder;
        }
        // After prefixing, optb looks like "-optb156", which still contains "156", so this test
        // behaves the same as it would on the raw value.
        if (optb.contains("156") && isFileExist(assetManager, countryOpta999Folder, fileName)) {
            return countryOpta999Folder;
        }
        if (isFileExist(assetManager, countryOptaFolder, fileName)) {
            return countryOptaFolder;
        }
        if (isFileExist(assetManager, countryOptbFolder, fileName)) {
            return countryOptbFolder;
        }
        if (optb.contains("156") && isFileExist(assetManager, languageOpta999Folder, fileName)) {
            return languageOpta999Folder;
        }
        // When both properties are unset, countryFolder equals fullFolder and has already been
        // tried, so it is not listed again.
        if (!countryFolder.equalsIgnoreCase(fullFolder) && isFileExist(assetManager, countryFolder, fileName)) {
            return countryFolder;
        }
        // When the country is empty, countryFolder is just the language and was already tried, so
        // the language-only check is skipped.
        if (!language.equalsIgnoreCase(countryFolder) && isFileExist(assetManager, language, fileName)) {
            return language;
        }
        Logger.warn("FileUtil", "getAssetFolderName in other case");
        return "";
    }

    /**
     * Tries to resolve a folder in up to four steps. It first uses the default locale. Next it
     * uses a mapped country for es, pt and zh. Then it tries the language alone, and finally "en".
     * An empty fileName returns "" rather than an html/ path. For example, Spanish with country MX
     * and no es_mx folder retries with US, then "es", then "en".
     */
    public static String getAssetPath(Context context, String fileName) {
        String mappedCountry;
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        AssetManager assets = context.getAssets();
        // Language and country are lowercased here. The mapping below therefore compares
        // case-insensitively against uppercase codes.
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
        String folder = resolveAssetFolder(assets, language, country, fileName);
        if (TextUtils.isEmpty(folder)) {
            if ("es".equals(language)) {
                if ("GQ".equalsIgnoreCase(country) || "PH".equalsIgnoreCase(country)) {
                    mappedCountry = "ES";
                } else {
                    mappedCountry = "US";
                }
            } else if ("pt".equals(language) && !"BR".equalsIgnoreCase(country)) {
                mappedCountry = "PT";
            } else if ("zh".equals(language)) {
                if ("SG".equalsIgnoreCase(country)) {
                    mappedCountry = "CN";
                } else if ("MO".equalsIgnoreCase(country)) {
                    mappedCountry = "HK";
                } else {
                    Logger.warn("FileUtil", "getAssetPath in other case, language is zh");
                    mappedCountry = country;
                }
            } else {
                Logger.warn("FileUtil", "getAssetPath in other case");
                mappedCountry = country;
            }
            // A retry happens only when the mapping changed the country. For example, zh with tw
            // maps to itself, so no second lookup is done.
            if (!country.equalsIgnoreCase(mappedCountry)) {
                folder = resolveAssetFolder(assets, language, mappedCountry, fileName);
            }
            // From here country holds the mapped country. It is only used to decide whether a
            // language-only attempt is still needed.
            country = mappedCountry;
        }
        // When the country is empty, the first lookup already covered the language-only folder, so
        // this attempt is skipped.
        if (TextUtils.isEmpty(folder) && !TextUtils.isEmpty(country)) {
            folder = resolveAssetFolder(assets, language, "", fileName);
        }
        if (TextUtils.isEmpty(folder)) {
            folder = resolveAssetFolder(assets, "en", "", fileName);
        }
        // When no step finds a folder, folder stays "" and the result is "html//" followed by the
        // file name. For example, folder "en_gb" and "a.html" give "html/en_gb/a.html".
        return "html/" + folder + "/" + fileName;
    }

    /**
     * Reads an asset as UTF-8 and returns its text line by line with style blocks removed. A null
     * path returns "" at once. Any exception also returns "", because result is only assigned
     * after the whole file has been read, so partial content is discarded.
     */
    public static String getStringFromHtmlFile(Context context, String path) {
        String result = "";
        if (path == null) {
            return result;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStream = context.getAssets().open(path);
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder(1024);
            // lines inside <style> blocks are skipped
            boolean outsideStyle = true;
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // A line containing "<style" is dropped. A line containing "</style" turns
                // appending back on and is itself kept. A single line that contains both counts
                // only as an opening, so the lines after it stay dropped until a later closing
                // line.
                if (line.contains("<style")) {
                    outsideStyle = false;
                } else if (line.contains("</style")) {
                    outsideStyle = true;
                } else {
                    Logger.warn("FileUtil", "getStringFromHtmlFile in other case");
                }
                if (outsideStyle) {
                    sb.append(line);
                    // Each kept line ends with the platform separator, so the original line
                    // endings are not preserved.
                    sb.append(System.lineSeparator());
                }
            }
            result = sb.toString();
        } catch (FileNotFoundException unused) {
            Log.e("FileUtil", "FileNotFoundException : FileUtil");
        } catch (Exception e) {
            Log.e("FileUtil", "Exception : FileUtil : " + e.getClass());
        } finally {
            // Each stream is closed separately, in the reverse order of opening. Whatever was
            // opened before a failure still gets closed, and null ones are skipped.
            closeQuietly(bufferedReader);
            closeQuietly(inputStreamReader);
            closeQuietly(inputStream);
        }
        return result;
    }

    public static float getRatio() {
        return ratio;
    }

    /**
     * Returns true only when the label read under "SecurityLevel" is exactly "S1", which is
     * case-sensitive. A null context, empty path, missing policy manager or null label all give
     * false.
     */
    public static boolean isFileSecurityS1(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            HwSfpPolicyManager policyManager = HwSfpPolicyManager.getDefault();
            if (policyManager == null) {
                Logger.warn("FileUtil", "hwSfpPolicyManager is null");
                return false;
            }
            String label = policyManager.getLabel(context, path, "SecurityLevel");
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
     * Lists html/<folder> and looks for an exact name match. An empty folder or name, a null
     * manager, or an IOException all give false.
     */
    private static boolean isFileExist(AssetManager assetManager, String folder, String fileName) {
        if (assetManager == null || TextUtils.isEmpty(folder)) {
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("html/");
        sb.append(folder);
        try {
            for (String name : assetManager.list(sb.toString())) {
                if (fileName.equals(name)) {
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
     * Reads the global setting navigationbar_is_min with a default of 0. A value of 0 means the
     * bar is shown; any other value means it is not. A null context or content resolver returns
     * false.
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
     * Returns false when there is no window.
     */
    public static boolean isNotFullScreen(Activity activity) {
        // Tests only the FLAG_FULLSCREEN bit of the window's layout flags; other flags do not
        // change the result.
        return activity.getWindow() != null && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static void reportAlarmDuration(Context context, int eventId, String title, long duration) {
        // A null title sends nothing, while an empty title is still reported.
        if (title == null) {
            return;
        }
        String format = String.format(Locale.ENGLISH, "{\"title\":\"%s\",\"alarmDuration\":\"%d\"}", title, Long.valueOf(duration));
        CurveMath.logConcat("eventMsg = ", format, "ClockReporter");
        reportHiEvent(context, eventId, format);
    }

    public static void reportStatus(Context context, int status) {
        String format = String.format(Locale.ENGLISH, "{\"status\":\"%d\"}", Integer.valueOf(status));
        CurveMath.logConcat("eventMsg = ", format, "ClockReporter");
        // Calls reportHiEvent directly with id 122, so it is not bound by the id limits in
        // reportIntParam and reportParam.
        reportHiEvent(context, 122, format);
    }

    public static void reportCloseVolume(Context context, int eventId, int close, int volumeLevel, float ratio) {
        reportHiEvent(context, eventId, String.format(Locale.ENGLISH, "{\"CLOSE\":\"%d\",\"VolumeLevel\":\"%d\",\"Ratio\":\"%f\"}", Integer.valueOf(close), Integer.valueOf(volumeLevel), Float.valueOf(ratio)));
    }

    /**
     * Ids above 121 and empty keys are dropped silently. The key becomes part of the format
     * pattern, so a "%" in the key is read as a format specifier. For example, key "time" with
     * value 750 gives {"time":"750"}.
     */
    public static void reportIntParam(Context context, int eventId, String key, int value) {
        if (eventId <= 121) {
            if (!TextUtils.isEmpty(key)) {
                reportHiEvent(context, eventId, String.format(Locale.ENGLISH, CurveMath.concat3("{\"", key, "\":\"%d\"}"), Integer.valueOf(value)));
            }
        }
    }

    /**
     * Uses a lower id limit of 108 and also drops an empty value, so reportHiEvent receives only a
     * complete key/value pair.
     */
    public static void reportStringParam(Context context, int eventId, String key, String value) {
        if (eventId <= 108) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                reportHiEvent(context, eventId, String.format(Locale.ENGLISH, CurveMath.concat3("{\"", key, "\":\"%s\"}"), value));
            }
        }
    }

    /**
     * A null or empty payload is normalized to "", and reportHiEvent then sends the event without
     * parameters. Ids above 121 are dropped.
     */
    public static void reportParam(Context context, int eventId, String payload) {
        if (eventId <= 121) {
            if (TextUtils.isEmpty(payload)) {
                payload = "";
            }
            reportHiEvent(context, eventId, payload);
        }
    }

    public static void reportVolumeRatio(Context context, int eventId, int volumeLevel, float ratio) {
        // Has the same layout as reportSnoozeVolume without the SNOOZE field; the ratio is printed
        // with six decimals.
        reportHiEvent(context, eventId, String.format(Locale.ENGLISH, "{\"VolumeLevel\":\"%d\",\"Ratio\":\"%f\"}", Integer.valueOf(volumeLevel), Float.valueOf(ratio)));
    }

    /**
     * Follows the required order: open stream 907061001, set its fields, send, then close.
     * Everything is skipped when the monitor API gave no stream. An empty apkVersion only skips
     * that one setter.
     */
    public static void reportSilentMode(String apkVersion, int bugType, boolean silentMode, long alertTime) {
        ReportRecord record = openEventStream(907061001);
        if (ReportRecord.getTarget(record) != null) {
            if (!TextUtils.isEmpty(apkVersion)) {
                record.setApkVersion(apkVersion);
            }
            record.setBugType(bugType);
            record.putBooleanValue("SILENTMODE", silentMode);
            record.setAlertTime(alertTime);
            sendEventStream(record);
            closeEventStream(record);
        }
    }

    /**
     * Has the same open, set, send, close order as reportSilentMode, under id 907061002, and adds
     * the POWERONREASON flag after the alert time.
     */
    public static void reportPowerOnReason(String apkVersion, int bugType, boolean silentMode, long alertTime, boolean powerOnReason) {
        ReportRecord record = openEventStream(907061002);
        if (ReportRecord.getTarget(record) != null) {
            if (!TextUtils.isEmpty(apkVersion)) {
                record.setApkVersion(apkVersion);
            }
            record.setBugType(bugType);
            record.putBooleanValue("SILENTMODE", silentMode);
            record.setAlertTime(alertTime);
            record.putBooleanValue("POWERONREASON", powerOnReason);
            sendEventStream(record);
            closeEventStream(record);
        }
    }
}
