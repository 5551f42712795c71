/*
 * Static helpers with no state of their own: mapping an ability description to a shell bundle and
 * class name pair, turning numeric codes into Status objects, angle and hour arithmetic, colour
 * blending and Paint setup for drawing, log formatting, and sending an alarm notice to another
 * package as a service intent. The shell-info path reads the global BindingState version to choose
 * between generated shell names and names taken from the ability. The other methods stand alone,
 * except that the sine and cosine helpers convert through toRadians.
 */
package app.ability.shell;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.android.deskclock.alarmclock.Alarm;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.huawei.deskclock.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AbilityDataConverter {

    /**
     * Returns null when the ability or its name is missing. Otherwise it returns a new AbilityInfo
     * that keeps the original ability in info and fills bundleName and abilityName. abilityName
     * can end up as the empty string when buildShellClassName meets an unknown type.
     */
    public static AbilityInfo convertToShellInfo(AbilityInfo2 ability) {
        if (ability == null || ability.getAbilityName() == null) {
            Log.e("AbilityDataConverter", "convertToShellInfo param invalid");
            return null;
        }

        AbilityInfo shellInfo = new AbilityInfo();
        shellInfo.info = ability;
        ability.getModuleName();
        ability.getAbilityName();

        // Without a usable version (or with "1.0") the generated shell names are used directly.
        String version = BindingState.isAvailable() ? BindingState.version : "";
        if (version == null || "".equals(version) || version.equals("1.0")) {
            // In this branch the module name becomes bundleName. For example, module "clock" with
            // an activity ability named "Main" gives bundleName "clock" and abilityName
            // "MainShellActivity".
            shellInfo.bundleName = ability.getModuleName();
            shellInfo.abilityName = buildShellClassName(ability);
            return shellInfo;
        } else {
            String bundleName = ability.getBundleName();
            // The ability's bundle name is used as the class name only when it is non-empty and
            // differs from the ability name. An empty or equal value falls back to the generated
            // shell name.
            boolean useBundleName = bundleName != null && !ability.getBundleName().isEmpty()
                    && !ability.getBundleName().equals(ability.getAbilityName());
            String shellClassName = useBundleName ? ability.getBundleName() : buildShellClassName(ability);
            shellInfo.abilityName = shellClassName;

            String displayName = null;
            // Only ExtendedAbilityInfo carries a display name, so a plain AbilityInfo2 always gets
            // its module name as bundleName.
            if (ability instanceof ExtendedAbilityInfo) {
                displayName = ((ExtendedAbilityInfo) ability).displayName;
            }
            boolean useDisplayName = displayName != null && !displayName.isEmpty()
                    && !displayName.equals(ability.getModuleName());
            String name = useDisplayName ? displayName : ability.getModuleName();
            shellInfo.bundleName = name;
            return shellInfo;
        }
    }

    /**
     * Appends a suffix chosen by the type's ordinal to the ability name, so "Alarm" with ordinal 3
     * gives "AlarmShellProvider". Any other ordinal, such as 0, logs a warning and yields the
     * empty string rather than null.
     */
    public static String buildShellClassName(AbilityInfo2 ability) {
        String result;
        // Ordinal 1 = activity, 2 = service, 3 = provider.
        int type = ability.getType().ordinal();
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    Log.w("AbilityDataConverter", "convertToAbilityData unknown type");
                    return "";
                } else {
                    result = ability.getAbilityName().concat("ShellProvider");
                }
            } else {
                result = ability.getAbilityName().concat("ShellService");
            }
        } else {
            result = ability.getAbilityName().concat("ShellActivity");
        }

        return result;
    }

    /**
     * Codes 4000 to 4005 get fixed message names, and any other code takes its message from
     * CommonStatusCodes.getStatusCodeString. The returned Status always carries the code
     * unchanged.
     */
    public static Status toStatus(int code) {
        String message;
        switch (code) {
            case 4000:
                message = "TARGET_NODE_NOT_CONNECTED";
                break;
            case 4001:
                message = "DUPLICATE_LISTENER";
                break;
            case 4002:
                message = "UNKNOWN_LISTENER";
                break;
            case 4003:
                message = "DATA_ITEM_TOO_LARGE";
                break;
            case 4004:
                message = "INVALID_TARGET_NODE";
                break;
            case 4005:
                message = "ASSET_UNAVAILABLE";
                break;
            default:
                message = CommonStatusCodes.getStatusCodeString(code);
        }
        return new Status(code, message);
    }

    /**
     * Moves each RGB channel from fromColor towards toColor by the weight sin(interpolation / 24)
     * / sin(1), so 0 gives the source and 24 gives the target exactly. For example, 12 gives about
     * 0.4794 / 0.8415 ≈ 0.57, so a red channel going from 0.0 to 1.0 lands near 0.57. Alpha comes
     * from neither input, because the float Color.rgb result is opaque.
     */
    public static int interpolateColor(int fromColor, int toColor, float interpolation) {
        int result;

        Color sourceColor = Color.valueOf(fromColor);
        Color targetColor = Color.valueOf(toColor);

        float redSource = sourceColor.red();
        float greenSource = sourceColor.green();
        float blueSource = sourceColor.blue();

        float redDest = targetColor.red();
        float greenDest = targetColor.green();
        float blueDest = targetColor.blue();

        // The offsets are kept as floats and added to the float components, so the float overload of rgb is used.
        float fractionRed = (float) ((redDest - redSource) * 1.0F * Math.sin(interpolation / 24.0F) / Math.sin(1.0D));
        float fractionGreen = (float) ((greenDest - greenSource) * 1.0F * Math.sin(interpolation / 24.0F) / Math.sin(1.0D));
        float fractionBlue = (float) ((blueDest - blueSource) * 1.0F * Math.sin(interpolation / 24.0F) / Math.sin(1.0D));

        result = Color.rgb(fractionRed + redSource, fractionGreen + greenSource, fractionBlue + blueSource);
        return result;
    }

    /**
     * Converts degrees to radians, so 180 gives Math.PI. The sine and cosine helpers below go
     * through this method.
     */
    public static double toRadians(double angle) {
        return Math.PI * angle / 180.0d;
    }

    /**
     * Wraps an angle into one turn by subtracting whole multiples of 360 found with floor, so
     * negative angles wrap upward. For example, -30 gives floor(-0.083) = -1 and then 330, and 725
     * gives 5.
     */
    public static double normalizeDegrees(double angle) {
        double normalized = angle - (Math.floor(angle / 360.0d) * 360.0d);
        return normalized < 0.0d ? normalized + 360.0d : normalized;
    }

    /**
     * Applies the same wrap as normalizeDegrees on a 24-hour cycle: -3 gives 21, 26 gives 2 and 24
     * gives 0.
     */
    public static double normalizeHours(double hours) {
        double normalized = hours - (Math.floor(hours / 24.0d) * 24.0d);
        return normalized < 0.0d ? normalized + 24.0d : normalized;
    }

    /**
     * HH gives a 24-hour clock, while aaa still appends an AM or PM marker. The fixed English
     * locale keeps that marker and the digits the same on every device, and SimpleDateFormat's
     * default time zone decides the hour shown.
     */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("HH:mm:ss.SSS aaa", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Builds a dithered, antialiased stroke paint of the given width. With a null shader the paint
     * keeps its own colour instead of a gradient.
     */
    public static Paint createStrokePaint(SweepGradient shader, float width) {
        Paint strokePaint = new Paint();

        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(width);
        if (shader != null) {
            strokePaint.setShader(shader);
        }

        return strokePaint;
    }

    /**
     * Builds a dithered, antialiased fill paint in a single colour. The round cap only takes
     * effect if the style is later switched to a stroked one.
     */
    public static Paint createFillPaint(int color) {
        Paint fillPaint = new Paint();

        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        return fillPaint;
    }

    /**
     * When either context or resources is null, a default Paint is returned instead of null, with
     * no custom typeface or colour. Otherwise the light flag picks one of two colour resources,
     * which context.getColor resolves against the context theme, and the text is left-aligned.
     */
    public static Paint createTextPaint(Context context, Resources resources, boolean useLightColor, boolean useCustomTypeface) {
        if (context == null || resources == null) {
            return new Paint();
        }

        Paint textPaint = new Paint();

        if (useCustomTypeface) {
            Typeface typeface = com.android.util.TypefaceUtils.getDigitTypeface(resources, 1);
            textPaint.setTypeface(typeface);
        }

        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        int colorRes = useLightColor ? R.color.appwidget_white : R.color.emui_primary_text;
        textPaint.setColor(context.getColor(colorRes));
        textPaint.setTextAlign(Paint.Align.LEFT);
        return textPaint;
    }

    /**
     * Returns the cosine of an angle given in degrees, so 60 gives about 0.5.
     */
    public static double cosDegrees(double angle) {
        return Math.cos(toRadians(angle));
    }

    /**
     * Logs the alarm's id, silent and vibrate flags and time on one info line. A null alarm only
     * produces a debug line.
     */
    public static void logAlarm(Alarm alarm) {
        if (alarm == null) {
            com.android.util.Logger.debug("connection", "print alarm is null");
            return;
        }
        com.android.util.Logger.info("connection","id=" + alarm.getId() + ", silent=" + alarm.isSilent() + ", vibrate=" + alarm.isVibrate() + ", time=" + alarm.getTime());
    }

    /**
     * With no arguments the text is logged as given, so a literal percent sign is not parsed as a
     * format specifier. With arguments, the English locale keeps number formatting the same on
     * every device.
     */
    public static void logFormatted(String format, Object... args) {
        String message = args.length != 0
                ? String.format(Locale.ENGLISH, format, args)
                : format;
        com.android.util.Logger.info("TimeZone", message);
    }

    /**
     * Returns the sine of an angle given in degrees, so 30 gives about 0.5.
     */
    public static double sinDegrees(double angle) {
        return Math.sin(toRadians(angle));
    }

    /**
     * Converts radians back to degrees, the inverse of toRadians, so Math.PI gives 180.
     */
    public static double toDegrees(double radians) {
        return radians * 180.0d / Math.PI;
    }

    /**
     * Sends the alarm to an external notification service through an explicit service intent. The
     * Bundle stored under "attribute" holds the category passed in, the alarm id from
     * queryAlarmId, the two snooze values, a timestamp and the label. A null context or alarm only
     * logs a warning, and nothing is sent.
     */
    public static void sendAlarmToBracelet(Context context, Alarm alarm, int category) {
        if (context == null || alarm == null) {
            com.android.util.Logger.warning("BraceletUtils", "startAlarmAction illegalArgument");
            return;
        }
        com.android.util.Logger.debug("BraceletUtils", "startAlarmAction alarm id = " + alarm.getId() + " type = " + category);

        Intent intent = new Intent("com.huawei.synergy.NOTIFY_MSG");
        intent.setPackage("com.huawei.synergy");
        intent.putExtra("category_id", 5);

        Bundle bundle = new Bundle();
        bundle.putInt("type", category);
        bundle.putInt("notification_id", alarm.queryAlarmId());

        int snoozeDelay = alarm.queryAlarmSnoozeDuration();
        int snoozeCount = alarm.queryAlarmRingDuration();
        bundle.putInt("snooze_delay", snoozeDelay);
        bundle.putInt("snooze_count", snoozeCount);
        // time is the moment of sending, not the alarm's scheduled time.
        bundle.putLong("time", System.currentTimeMillis());

        String label = alarm.getLabelOrDefault(context);
        com.android.util.Logger.debug("BraceletUtils", "title = " + label);
        bundle.putString("title", label);

        intent.putExtra("attribute", bundle);
        // setPackage and setComponent together make the intent explicit, which startService
        // requires for a service intent.
        intent.setComponent(new ComponentName("com.huawei.synergy", "com.huawei.synergy.server.SynergyNotifyService"));
        context.startService(intent);
    }
}
