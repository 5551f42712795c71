/*
 * Computes the seven daily times named in timeNames for one date and place and returns them as
 * strings. getPrayerTimes is the only entry point: it builds a fresh instance, sets its settings
 * and location, turns the date into a Julian day, and gets each time from computeTime or
 * computeNoon, which both read sunPosition, julianDate and latitude. It then shifts the results to
 * the time zone, applies the method's parameter row and the high-latitude limits, adds offsets and
 * formats them. Each call uses its own instance, so calls share no state.
 */
package com.android.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.ability.shell.AbilityDataConverter;

/**
 * 礼拜时间计算
 */
public final class PrayTime {
    /**
     * 计算的方式
     */
    private int calcMethod = 0;

    /**
     * asr模型
     */
    private int asrMode = 0;

    /**
     * 正午调整分钟数
     */
    private int dhuhrMinutes = 0;

    /**
     * 高纬度的计算方法
     */
    private int highLatsMethod = 1;

    /**
     * 时间格式
     */
    private int timeFormat = 0;

    /**
     * Method ids 0 to 7 are the keys of methodParams. getPrayerTimes keeps the default method for
     * any other id, such as the -1 of an unset setting.
     */
    private int methodIdJafari = 0;

    private int methodIdKarachi = 1;

    private int methodIdIsna = 2;

    private int methodIdMwl = 3;

    private int methodIdMakkah = 4;

    private int methodIdEgypt = 5;

    private int methodIdUmmAlQura = 6;

    private int methodIdTehran = 7;

    private int asrFactorZero = 0;

    private int adjustZero = 0;

    private int asrFactorOne = 1;

    private int highLatsOne = 2;

    private int highLatsThree = 3;

    private int timeFormatZero = 0;

    /**
     * 时间格式1
     */
    private int timeFormatOne = 1;

    /**
     * 时间格式2
     */
    private int timeFormatTwo = 2;

    /**
     * 时间格式3
     */
    private int timeFormatThree = 3;

    /**
     * 时间名称
     */
    private ArrayList timeNames = new ArrayList(7);

    /**
     * 无效时间
     */
    private String invalidTime;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 时区
     */
    private double timeZone;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 迭代次数
     */
    private int iterations = 1;

    /**
     * 各时间的分钟偏移
     */
    private int[] timeOffsets = null;

    /**
     * 儒略日
     */
    private double julianDate;

    /**
     * 计算方法参数
     */
    private HashMap methodParams;

    /**
     * Only getPrayerTimes creates instances; each one fills the name list, zeroes the seven minute
     * offsets and registers eight parameter rows keyed by method id.
     */
    private PrayTime() {
        timeNames.add("Fajr");
        timeNames.add("Sunrise");
        timeNames.add("Dhuhr");
        timeNames.add("Asr");
        timeNames.add("Sunset");
        timeNames.add("Maghrib");
        timeNames.add("Isha");
        invalidTime = "-----";
        timeOffsets = new int[7];

        for (int i = 0; i < 7; i++) {
            timeOffsets[i] = 0;
        }

        methodParams = new HashMap();
        // Rows are read by index: [0] is the Fajr angle; [1], when 1, makes [2] minutes after
        // sunset for Maghrib, otherwise [2] is a Maghrib angle; [3], when 1, makes [4] minutes
        // after Maghrib for Isha, otherwise [4] is an Isha angle. The Makkah row thus puts Isha 90
        // minutes after Maghrib.
        addMethod(new double[]{16.0, 0.0, 4.0, 0, 14.0}, methodIdJafari);
        // Karachi
        addMethod(new double[]{18.0, 1.0, 0.0, 0, 18.0}, methodIdKarachi);
        // ISNA 美国伊斯兰
        addMethod(new double[]{15.0, 1.0, 0.0, 0, 15.0}, methodIdIsna);
        // MWL
        addMethod(new double[]{18.0, 1.0, 0.0, 0, 17.0}, methodIdMwl);
        // Makkah
        addMethod(new double[]{18.5, 1.0, 0.0, 1.0, 90.0}, methodIdMakkah);
        // Egypt
        addMethod(new double[]{19.5, 1.0, 0.0, 0.0, 17.5}, methodIdEgypt);
        // UmmAlQura
        addMethod(new double[]{18.5, 1.0, 0.0, 1.0, 90.0}, methodIdUmmAlQura);
        // Tehran
        addMethod(new double[]{17.7, 0.0, 4.5, 0.0, 14.0}, methodIdTehran);
    }

    /**
     * Noon for day fraction t, in hours: 12 minus the equation of time at index 1 of sunPosition,
     * passed through normalizeHours.
     */
    private double computeNoon(double julianDateStr) {
        return AbilityDataConverter.normalizeHours(12.0 - sunPosition(this.julianDate + julianDateStr)[1]);
    }

    /**
     * 计算时间
     *
     * @param latitude           纬度
     * @param longitude          经度
     * @param timeZone           时区
     * @param utcCalendarInstant 日期，为null时返回空列表
     * @param method             计算时间规则方法
     * @return 时间array
     */
    public static ArrayList getPrayerTimes(double latitude, double longitude, double timeZone, Calendar utcCalendarInstant, int method) {

        PrayTime prayers = new PrayTime();
        // Format 0 sends every time to the zero-padded 24-hour branch at the end; formats 1, 2 and
        // 3 are reached only if this value is changed.
        prayers.timeFormat = prayers.timeFormatZero; // 时间格式

        prayers.calcMethod = prayers.methodParams.containsKey(method) ? method : prayers.calcMethod;

        prayers.asrMode = prayers.asrFactorZero;
        // highLatsThree makes nightPortion return angle / 60, and because it differs from
        // adjustZero the high-latitude block below runs on every call.
        prayers.highLatsMethod = prayers.highLatsThree;
        // 时间偏移
        int[] offsets = new int[]{0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < 7; i++) {
            prayers.timeOffsets[i] = offsets[i];
        }
        ArrayList utcCalendarOffsetInstantsz;

        if (utcCalendarInstant == null) {
            utcCalendarOffsetInstantsz = new ArrayList(0);
        } else {
            // Calendar.MONTH counts from 0, hence the + 1.
            int year = utcCalendarInstant.get(Calendar.YEAR);
            int month = utcCalendarInstant.get(Calendar.MONTH) + 1;
            int date = utcCalendarInstant.get(Calendar.DATE);
            prayers.latitude = latitude;
            prayers.longitude = longitude;
            prayers.timeZone = timeZone;

            // 儒略日计算：一、二月视为上一年的十三、十四月
            if (month <= 2) {
                year--;
                month += 12;
            }
            // Gregorian century correction: for year 2000 the century is 20 and the correction is
            // floor(20 / 4) + 2 - 20 = -13.
            double century = Math.floor(year / 100.0D);
            double centuryCorrection = Math.floor(century / 4.0D) + (2.0D - century);
            year += 4716;
            double yearDays = Math.floor(year * 365.25D);
            double julianDateTs = Math.floor((month + 1) * 30.6001D) + yearDays + date + centuryCorrection - 1524.5D;
            // Subtracting longitude / 360 moves the day by the place's longitude as a fraction of
            // a day: longitude 90 subtracts 0.25, longitude -90 adds 0.25.
            prayers.julianDate = julianDateTs - longitude / 360.0D;

            // Starting guesses in hours; the loop divides them by 24 so they can be added to
            // julianDate as day fractions.
            double[] times = new double[]{5, 6, 12, 13, 18, 18, 18};
            int iterationsz = prayers.iterations;

            // iterations is 1, so the loop runs once; another pass would divide the hours just
            // computed by 24 and reuse them as guesses.
            for (int i = 1; i <= iterationsz; i++) {
                for (int j = 0; j < 7; j++) {
                    times[j] = times[j] / 24;
                }
                // computeTime places angles above 90 before noon, and sin(180 - a) equals sin a,
                // so an 18 degree row passes 162 and gets the same altitude before noon.
                double fajr = 180.0D - ((double[]) prayers.methodParams.get(prayers.calcMethod))[0];
                fajr = prayers.computeTime(fajr, times[0]);
                double sunrise = 179.167D;
                sunrise = prayers.computeTime(sunrise, times[1]);
                double dhuhr = prayers.computeNoon(times[2]);
                // asrMode 0 gives a factor of 1; the resulting angle is negative, so computeTime
                // places Asr after noon.
                double asr1 = prayers.asrMode + 1;
                double asr2 = times[3];
                double asr0 = prayers.sunPosition(prayers.julianDate + asr2)[0];
                double asr = -AbilityDataConverter.toDegrees(Math
                        .atan2(1.0D, asr1 + Math.tan(AbilityDataConverter.toRadians(Math.abs(prayers.latitude - asr0)))));
                double asr3 = prayers.computeTime(asr, asr2);
                double sunset0 = 0.833D;
                sunset0 = prayers.computeTime(sunset0, times[4]);
                // Maghrib
                double maghrib0 = ((double[]) prayers.methodParams.get(prayers.calcMethod))[2];
                // Rows with [1] equal to 1 replace this angle-based value after the time-zone
                // shift.
                maghrib0 = prayers.computeTime(maghrib0, times[5]);
                // Isha
                double isha0 = ((double[]) prayers.methodParams.get(prayers.calcMethod))[4];
                // Rows with [3] equal to 1 likewise replace this value with minutes after Maghrib.
                isha0 = prayers.computeTime(isha0, times[6]);
                times = new double[]{fajr, sunrise, dhuhr, asr3, sunset0, maghrib0, isha0};
            }
            // 调整时区
            for (int zz = 0; zz < times.length; zz++) {
                // The shift is timeZone - longitude / 15 hours: zone 3 at longitude 45 shifts by
                // 0, zone 8 at longitude 116 adds 8 - 7.733 = 0.267 h, about 16 minutes.
                times[zz] = prayers.timeZone - prayers.longitude / 15.0D + times[zz];
            }

            // dhuhrMinutes / 60 is truncated to whole hours before it is added, so 90 minutes adds
            // 1 hour and the default 0 adds nothing.
            times[2] = times[2] + (double) ((int) ((double) prayers.dhuhrMinutes / 60.0D) + 0);
            double maghrib01 = ((double[]) prayers.methodParams.get(prayers.calcMethod))[1];
            // Every row with [1] = 1 holds 0 in [2], so for those rows Maghrib ends up equal to
            // sunset.
            if (maghrib01 == 1.0D) {
                double maghrib0 = ((double[]) prayers.methodParams.get(prayers.calcMethod))[2];
                maghrib0 = times[4] + maghrib0 / 60.0D;
                times[5] = maghrib0;
            }
            double isha0 = ((double[]) prayers.methodParams.get(prayers.calcMethod))[3];
            // With [3] = 1 Isha is Maghrib plus [4] minutes: Maghrib 18.2 with the 90 of the
            // Makkah row gives 18.2 + 1.5 = 19.7.
            if (isha0 == 1.0D) {
                isha0 = ((double[]) prayers.methodParams.get(prayers.calcMethod))[4];
                isha0 = times[5] + isha0 / 60.0D;
                times[6] = isha0;
            }
            if (prayers.highLatsMethod != prayers.adjustZero) {
                // Night length is timeDiff(sunset, sunrise); each limit below is a share of it.
                double nights = prayers.timeDiff(times[4], times[1]);
                double fajrDiff = nights * prayers.nightPortion(
                        ((double[]) prayers.methodParams.get(prayers.calcMethod))[0]);
                // Fajr moves to sunrise minus fajrDiff when it is NaN or earlier than that: a 10
                // hour night and an 18 degree row give 0.3 * 10 = 3 hours, so sunrise 5.0 allows
                // no Fajr before 2.0.
                if (Double.isNaN(times[0])
                        || prayers.timeDiff(times[0], times[1]) > fajrDiff) {
                    times[0] = times[1] - fajrDiff;
                }
                // Isha's share uses [4] only when it is an angle ([3] = 0); minute-based rows use
                // 18.
                double dDiff = 18.0D;
                if (((double[]) prayers.methodParams.get(prayers.calcMethod))[3] == 0.0D) {
                    dDiff = ((double[]) prayers.methodParams.get(prayers.calcMethod))[4];
                }
                double nights1 = nights;
                double nights2 = prayers.nightPortion(dDiff) * nights1;

                // Isha is capped at sunset plus its share when NaN or later: a 17 degree row and a
                // 10 hour night give 17 / 60 * 10 ≈ 2.83 hours after sunset.
                if (Double.isNaN(times[6])
                        || prayers.timeDiff(times[4], times[6]) > nights2) {
                    times[6] = times[4] + nights2;
                }
                // Maghrib's share uses [2] as an angle only when [1] = 0, otherwise 4; with 4 and
                // a 10 hour night the cap is about 0.67 hours after sunset.
                dDiff = 4.0D;
                if (((double[]) prayers.methodParams.get(prayers.calcMethod))[1] == 0.0D) {
                    dDiff = ((double[]) prayers.methodParams.get(prayers.calcMethod))[2];
                }
                nights1 = prayers.nightPortion(dDiff);
                nights2 = nights * nights1;

                if (Double.isNaN(times[5])
                        || prayers.timeDiff(times[4], times[5]) > nights2) {
                    times[5] = times[4] + nights2;
                }
            }
            // 最后处理
            for (int j = 0; j < times.length; ++j) {
                times[j] = times[j] + prayers.timeOffsets[j] / 60.0D;
            }

            utcCalendarOffsetInstantsz = new ArrayList();
            int k;
            if (prayers.timeFormat == prayers.timeFormatThree) {
                int zz = times.length;

                for (k = 0; k < zz; ++k) {
                    String time = String.valueOf(times[k]);
                    utcCalendarOffsetInstantsz.add(time);
                }
            } else {
                for (k = 0; k < 7; ++k) {
                    String time;
                    if (prayers.timeFormat == prayers.timeFormatOne) {
                        time = prayers.formatTime(times[k], false);
                        utcCalendarOffsetInstantsz.add(time);
                    } else if (prayers.timeFormat == prayers.timeFormatTwo) {
                        time = prayers.formatTime(times[k], true);
                        utcCalendarOffsetInstantsz.add(time);
                    } else {
                        if (Double.isNaN(times[k])) {
                            time = prayers.invalidTime;
                        } else {
                            // Adding 1/120 hour, half a minute, before flooring rounds to the
                            // nearest minute: 5.995 becomes 6.0033, printed 06:00, and 7.5 becomes
                            // 7.5083, printed 07:30.
                            double timesTs = times[k] + 1 / 120.0D;
                            timesTs = AbilityDataConverter.normalizeHours(timesTs);
                            double hours1 = Math.floor(timesTs);
                            int hours0 = (int) hours1;
                            double minutes = Math.floor((timesTs - hours0) * 60.0D);
                            boolean hSingle = hours0 >= 0 && hours0 <= 9;
                            boolean mSingle = minutes >= 0.0D && minutes <= 9.0D;

                            if (hSingle && mSingle) {
                                // Math.round returns a long, so minutes print as 5, not 5.0; the
                                // literal 0 pads single digits.
                                time = "0" + hours0 + ":0" + Math.round(minutes);
                            } else if (hSingle) {
                                time = "0" + hours0 + ":" + Math.round(minutes);
                            } else if (mSingle) {
                                time = hours0 + ":0" + Math.round(minutes);
                            } else {
                                time = hours0 + ":" + Math.round(minutes);
                            }
                        }
                        utcCalendarOffsetInstantsz.add(time);
                    }
                }
            }
        }
        return utcCalendarOffsetInstantsz;
    }

    /**
     * Hour angle from noon in hours: v = acos((-sin g - sin d * sin lat) / (cos d * cos lat)) /
     * 15, with d the declination; g above 90 gives noon - v, otherwise noon + v. A quotient
     * outside -1..1 makes acos return NaN, later handled by the high-latitude block or
     * invalidTime.
     */
    private double computeTime(double g, double t) {
        double[] d = this.sunPosition(this.julianDate + t);
        double z = this.computeNoon(t);
        double beg = -AbilityDataConverter.sinDegrees(g);
        double mid = AbilityDataConverter.sinDegrees(d[0]);
        double end = AbilityDataConverter.sinDegrees(this.latitude);
        double beg2 = beg - mid * end;
        double mid2 = AbilityDataConverter.cosDegrees(d[0]);
        end = AbilityDataConverter.cosDegrees(this.latitude);
        double v = AbilityDataConverter.toDegrees(Math.acos(beg2 / (mid2 * end))) / 15.0D;
        return g > 90.0D ? z - v : z + v;
    }

    /**
     * Low-precision solar formulas in days from 2451545.0: anomaly g, mean longitude q, ecliptic
     * longitude L and obliquity e give index 0, declination in degrees, and index 1, q in hours
     * minus right ascension.
     */
    private double[] sunPosition(double jd) {
        double D = jd - 2451545.0D;
        double g = AbilityDataConverter.normalizeDegrees(357.529D + 0.98560028D * D);
        double q = AbilityDataConverter.normalizeDegrees(280.459D + 0.98564736D * D);
        double L = AbilityDataConverter.normalizeDegrees(q + 1.915D * AbilityDataConverter.sinDegrees(g) + 0.02D * AbilityDataConverter.sinDegrees(2.0D * g));
        double e = 23.439D - 3.6E-7D * D;
        double d = AbilityDataConverter.toDegrees(Math.asin(AbilityDataConverter.sinDegrees(e) * AbilityDataConverter.sinDegrees(L)));
        double beg = AbilityDataConverter.cosDegrees(e) * AbilityDataConverter.sinDegrees(L);
        double end = AbilityDataConverter.cosDegrees(L);
        double RA = AbilityDataConverter.toDegrees(Math.atan2(beg, end)) / 15.0D;
        RA = AbilityDataConverter.normalizeHours(RA);
        double EqT = q / 15.0D - RA;
        return new double[]{d, EqT};
    }

    /**
     * 计算夜间比例
     *
     * @param angle 角度
     * @return 夜间比例
     */
    private double nightPortion(double angle) {
        // getPrayerTimes sets only highLatsThree before any call, giving angle / 60, e.g. 18 gives
        // 0.3 of the night.
        int method = this.highLatsMethod;
        double nightPortion;
        if (method == highLatsThree) {
            nightPortion = angle / 60.0D;
        } else if (method == asrFactorOne) {
            nightPortion = 0.5D;
        } else if (method == highLatsOne) {
            nightPortion = 0.14286D;
        } else {
            nightPortion = 0.0;
        }
        return nightPortion;
    }

    /**
     * 格式化时间（12小时制）
     *
     * @param timeDauble  double
     * @param is24Stirng 为true时不带am/pm后缀
     * @return 格式化时间
     */
    private String formatTime(double timeDauble, boolean is24Stirng) {
        if (Double.isNaN(timeDauble)) {
            return this.invalidTime;
        }

        double timeTs = timeDauble;
        timeTs = timeTs + 1 / 120.0D;
        timeTs = AbilityDataConverter.normalizeHours(timeTs);
        double hours = Math.floor(timeTs);
        int hours0 = (int) hours;
        double minutes = Math.floor((timeTs - hours0) * 60.0D);
        // The suffix comes from the 24-hour value before mapping to 1..12, so 0 becomes 12 am, 13
        // becomes 1 pm and 12 stays 12 pm.
        String suffix = getSuffix(hours0);
        String time;

        // 转换为12小时制
        hours0 = (hours0 + 12 - 1) % 12 + 1;
        // 判断小时
        boolean hSingle = getHoursSingle(hours0);
        // 判断分钟
        boolean mSingle = getMinutesSingle(minutes);

        // is24Stirng only drops the suffix; the hour is in 1..12 either way, so 13.0 prints 01:00.
        if (!is24Stirng) {

            if (hSingle && mSingle) {
                time = "0" + hours0 + ":0" + Math.round(minutes) + " " + suffix;
            } else if (hSingle) {
                time = "0" + hours0 + ":" + Math.round(minutes) + " " + suffix;
            } else if (mSingle) {
                time = hours0 + ":0" + Math.round(minutes) + " " + suffix;
            } else {
                time = hours0 + ":" + Math.round(minutes) + " " + suffix;
            }
        } else {
            if (hSingle && mSingle) {
                time = "0" + hours0 + ":0" + Math.round(minutes);
            } else if (hSingle) {
                time = "0" + hours0 + ":" + Math.round(minutes);
            } else if (mSingle) {
                time = hours0 + ":0" + Math.round(minutes);
            } else {
                time = hours0 + ":" + Math.round(minutes);
            }
        }
        return time;
    }

    /**
     * 判断小时是否为一位数
     *
     * @param hours0 小时
     * @return 是否为一位数
     */
    private boolean getHoursSingle(int hours0) {
        return hours0 >= 0 && hours0 <= 9;
    }

    /**
     * 判断分钟是否为一位数
     *
     * @param minutes 分钟
     * @return 是否为一位数
     */
    private boolean getMinutesSingle(double minutes) {
        return minutes >= 0.0D && minutes <= 9.0D;
    }

    /**
     * 获取后缀
     *
     * @param hours0 hour 小时
     * @return 后缀
     */
    private String getSuffix(int hours0) {
        String suffix;
        if (hours0 < 12) {
            suffix = "am";
        } else {
            suffix = "pm";
        }
        return suffix;
    }

    private void addMethod(double[] data, int method) {
        try {
            methodParams.put(method, data);
        } catch (NumberFormatException e) {
            Logger.error("PrayTime", "error message");
        }
    }

    private double timeDiff(double time1, double time2) {
        return AbilityDataConverter.normalizeHours(time2 - time1);
    }
}
