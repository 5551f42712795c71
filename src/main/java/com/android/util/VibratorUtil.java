package com.android.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reaches an optional vibrator extension only through reflection. When its classes, methods or
 * constants are absent, lookups yield null or NONE and vibrate calls return false instead of
 * throwing.
 */
public final class VibratorUtil {
    public static final int NONE = 0;
    private static final String TAG = "VibratorUtil";
    private static Map slideHapticTypes = new HashMap(5);
    private static Map clockHapticTypes = new HashMap(5);
    private static List slideConstants = new ArrayList(5);
    /**
     * Static fields initialize top to bottom, so these classes must be loaded before the method
     * lookups and the static block that use them.
     */
    private static Class vibratorExClass = loadClass("com.huawei.android.os.VibratorEx");
    private static Class viewExClass = loadClass("com.huawei.android.view.ViewEx");
    private static Class hapticFeedbackConstantsExClass = loadClass("com.huawei.android.view.HapticFeedbackConstantsEx");
    private static Method isSupportHwVibratorMethod = findMethod(vibratorExClass, "isSupportHwVibrator",
            new Class[]{String.class});
    private static Method setHwVibratorMethod = findMethod(vibratorExClass, "setHwVibrator", String.class);
    private static volatile Object vibratorInstance;

    static {
        // The looked-up method is not kept.
        findMethod(viewExClass, "performHwHapticFeedback", View.class, Integer.TYPE, Integer.TYPE);
        // Slide types are keyed 0 to 4, while every clock key maps to the same timer type.
        slideHapticTypes.put(Integer.valueOf(0), "haptic.slide.type1");
        slideHapticTypes.put(Integer.valueOf(1), "haptic.slide.type2");
        slideHapticTypes.put(Integer.valueOf(2), "haptic.slide.type3");
        slideHapticTypes.put(Integer.valueOf(3), "haptic.slide.type4");
        slideHapticTypes.put(Integer.valueOf(4), "haptic.slide.type5");
        clockHapticTypes.put(Integer.valueOf(0), "haptic.clock.timer");
        clockHapticTypes.put(Integer.valueOf(1), "haptic.clock.timer");
        clockHapticTypes.put(Integer.valueOf(2), "haptic.clock.timer");
        clockHapticTypes.put(Integer.valueOf(3), "haptic.clock.timer");
        clockHapticTypes.put(Integer.valueOf(4), "haptic.clock.timer");
        // Index i holds the platform value of HW_SLIDE_(i+1), or NONE when that constant cannot be
        // read.
        slideConstants.add(0, Integer.valueOf(
                getConstant("HW_SLIDE_1")));
        slideConstants.add(1, Integer.valueOf(
                getConstant("HW_SLIDE_2")));
        slideConstants.add(2, Integer.valueOf(
                getConstant("HW_SLIDE_3")));
        slideConstants.add(3, Integer.valueOf(
                getConstant("HW_SLIDE_4")));
        slideConstants.add(4, Integer.valueOf(
                getConstant("HW_SLIDE_5")));
    }

    private VibratorUtil() {
    }

    @Nullable
    private static Class loadClass(@NonNull String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException unused) {
            Logger.error(TAG, "getClass failed. " + str);
            return null;
        }
    }

    /**
     * Returns NONE (0) when the class is missing, the field is absent or inaccessible, or its
     * value is not an Integer.
     */
    private static int getConstant(String str) {
        if (hapticFeedbackConstantsExClass == null) {
            return NONE;
        }
        try {
            Field field = hapticFeedbackConstantsExClass.getField(str);
            Object obj = field.get(null);
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
            return NONE;
        } catch (NoSuchFieldException | IllegalAccessException unused) {
            Logger.error(TAG, "getConst failed.");
            return NONE;
        }
    }

    @Nullable
    private static Method findMethod(@Nullable Class cls, @NonNull String str, @Nullable Class... clsArr) {
        if (cls == null) {
            return null;
        }
        try {
            return cls.getDeclaredMethod(str, clsArr);
        } catch (NoSuchMethodException unused) {
            Logger.error(TAG, "getMethod failed. " + str);
            return null;
        }
    }

    public static boolean doClockStopwatchVibrate() {
        Logger.info(TAG, " Do clock stopwatch vibrate.");
        boolean doVibrateEx = doVibrateEx("haptic.clock.stopwatch");

        return doVibrateEx;
    }

    /**
     * True only when the type is reported as supported and setHwVibrator was invoked without a
     * reflection error.
     */
    private static boolean doVibrateEx(String str) {
        boolean z = true;
        if (setHwVibratorMethod == null) {
            return false;
        }
        if (isSupportHwVibratorMethod == null
                || !isSupportVibrator(isSupportHwVibratorMethod, getVibratorInstance(), str)) {
            return false;
        }
        try {
            // The support check has already succeeded with a non-null instance, so this call
            // returns that cached object.
            setHwVibratorMethod.invoke(getVibratorInstance(), new Object[]{str});
            Logger.info(TAG, new StringBuilder().append(" Invoke vibrate ex, type: ").append(str).toString());
        } catch (IllegalAccessException | InvocationTargetException unused) {
            Logger.error(TAG, " Call doVibrateEx Exception.");
            z = false;
        }

        return z;
    }

    private static Object getVibratorInstance() {
        if (vibratorExClass == null) {
            return null;
        }
        // Double-checked locking on a volatile field creates one shared instance. If construction
        // fails, the field stays null and later calls try again.
        if (vibratorInstance == null) {
            synchronized (VibratorUtil.class) {
                if (vibratorInstance == null) {
                    try {
                        vibratorInstance = vibratorExClass.newInstance();
                    } catch (IllegalAccessException | InstantiationException unused) {
                        Logger.error(TAG, " VibratorEx not exist.");
                    }
                }
            }
        }

        return vibratorInstance;
    }

    private static boolean isSupportVibrator(Method method, Object obj, String str) {
        if (method == null || obj == null) {
            return false;
        }
        boolean z = false;
        try {
            Object invoke = method.invoke(obj, new Object[]{str});
            // A null or non-Boolean result counts as unsupported.
            if (invoke instanceof Boolean) {
                z = ((Boolean) invoke).booleanValue();
            }
        } catch (IllegalAccessException | InvocationTargetException unused) {
            Logger.error(TAG, " Call isSupportHwVibrator exception.");
        }

        return z;
    }
}
