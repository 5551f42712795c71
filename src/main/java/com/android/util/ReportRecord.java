/*
 * Wraps an event-stream object and sets typed, named parameters on it through AndroidSystemUtils,
 * with one setter per fixed key and putBooleanValue for any key. The target is fixed at
 * construction, and the package reads it back through the static getTarget.
 */
package com.android.util;

public class ReportRecord {
    private Object target;

    static Object getTarget(ReportRecord report) {
        return report.target;
    }

    ReportRecord(Object reportClass) {
        this.target = reportClass;
    }

    void setApkVersion(String apkVersion) {
        AndroidSystemUtils.setEventStreamStringParam(this.target, "APKVERSION", apkVersion);
    }

    void setAlertTime(long alertTime) {
        AndroidSystemUtils.setEventStreamLongParam(this.target, "ALERTTIME", alertTime);
    }

    void setBugType(int bugType) {
        AndroidSystemUtils.setEventStreamIntParam(this.target, "BUGTYPE", bugType);
    }

    void putBooleanValue(String key, boolean value) {
        AndroidSystemUtils.setEventStreamBooleanParam(this.target, key, value);
    }
}
