/*
 * Triggers vendor haptic effects through reflection, so the code still loads on devices without
 * the vendor classes. Class initialization loads three classes by name, looks up the support-check
 * and set methods, and fills tables of slide and clock effect names and slide constants. A failed
 * lookup is logged and becomes null or zero instead of an exception. doClockStopwatchVibrate goes
 * through doVibrateEx, which creates one shared vibrator instance, checks whether the effect type
 * is supported, and only then invokes the set method.
 */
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

public final class VibratorUtil {
    public static final int NONE = 0;
    private static final String TAG = "VibratorUtil";
    /**
     * Maps indexes 0 to 4 to slide effect type names; filled once in the static block.
     */
    private static Map slideHapticTypes = new HashMap(5);
    /**
     * Maps the same indexes 0 to 4 to a single clock timer name, so every index gives the same
     * type.
     */
    private static Map clockHapticTypes = new HashMap(5);
    /**
     * Holds the five slide constants in index order; a constant that cannot be read is stored as
     * NONE.
     */
    private static List slideConstants = new ArrayList(5);
    private static Class vibratorExClass = loadClass("com.huawei.android.os.VibratorEx");
    private static Class viewExClass = loadClass("com.huawei.android.view.ViewEx");
    /**
     * Static initializers run in textual order, so this is set before the static block calls
     * getConstant.
     */
    private static Class hapticFeedbackConstantsExClass = loadClass("com.huawei.android.view.HapticFeedbackConstantsEx");
    /**
     * Null whenever the vibrator class failed to load, because findMethod returns null for a null
     * class.
     */
    private static Method isSupportHwVibratorMethod = findMethod(vibratorExClass, "isSupportHwVibrator",
            new Class[]{String.class});
    private static Method setHwVibratorMethod = findMethod(vibratorExClass, "setHwVibrator", String.class);
    /**
     * Volatile so that the double-checked creation in getVibratorInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile Object vibratorInstance;

    static {
        // The looked-up method is not kept.
        findMethod(viewExClass, "performHwHapticFeedback", View.class, Integer.TYPE, Integer.TYPE);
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
    private static Class loadClass(@NonNull String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException unused) {
            Logger.error(TAG, "getClass failed. " + className);
            return null;
        }
    }

    /**
     * Reads a public static field of the constants class. It returns NONE if the class is missing,
     * the field is absent or inaccessible, or the value is not an Integer; for example, a missing
     * class makes all five slide constants 0.
     */
    private static int getConstant(String name) {
        if (hapticFeedbackConstantsExClass == null) {
            return NONE;
        }
        try {
            Field field = hapticFeedbackConstantsExClass.getField(name);
            Object value = field.get(null);
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            }
            return NONE;
        } catch (NoSuchFieldException | IllegalAccessException unused) {
            Logger.error(TAG, "getConst failed.");
            return NONE;
        }
    }

    @Nullable
    private static Method findMethod(@Nullable Class cls, @NonNull String methodName, @Nullable Class... parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            return cls.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException unused) {
            Logger.error(TAG, "getMethod failed. " + methodName);
            return null;
        }
    }

    public static boolean doClockStopwatchVibrate() {
        Logger.info(TAG, " Do clock stopwatch vibrate.");
        return doVibrateEx("haptic.clock.stopwatch");
    }

    /**
     * Returns true only when the set method ran without a reflective exception. It returns false
     * if either method is missing, no instance could be built, or the type is reported as
     * unsupported.
     */
    private static boolean doVibrateEx(String type) {
        boolean invoked = true;
        if (setHwVibratorMethod == null) {
            return false;
        }
        if (isSupportHwVibratorMethod == null
                || !isSupportVibrator(isSupportHwVibratorMethod, getVibratorInstance(), type)) {
            return false;
        }
        try {
            // Reuses the instance cached by the support check instead of creating a new one.
            setHwVibratorMethod.invoke(getVibratorInstance(), new Object[]{type});
            Logger.info(TAG, new StringBuilder().append(" Invoke vibrate ex, type: ").append(type).toString());
        } catch (IllegalAccessException | InvocationTargetException unused) {
            Logger.error(TAG, " Call doVibrateEx Exception.");
            invoked = false;
        }

        return invoked;
    }

    /**
     * If construction fails, the field stays null, so the next call tries again.
     */
    private static Object getVibratorInstance() {
        if (vibratorExClass == null) {
            return null;
        }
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

    /**
     * A result that is not a Boolean, or a reflective exception, counts as unsupported.
     */
    private static boolean isSupportVibrator(Method method, Object vibrator, String type) {
        if (method == null || vibrator == null) {
            return false;
        }
        boolean supported = false;
        try {
            Object result = method.invoke(vibrator, new Object[]{type});
            if (result instanceof Boolean) {
                supported = ((Boolean) result).booleanValue();
            }
        } catch (IllegalAccessException | InvocationTargetException unused) {
            Logger.error(TAG, " Call isSupportHwVibrator exception.");
        }

        return supported;
    }
}
