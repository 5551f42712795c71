/*
 * Keeps the chosen settings tab in memory and saves or restores the current tab in
 * SharedPreferences under "currentTab". It also picks which package supplies themes from a
 * meta-data flag of the settings package. Saving maps out-of-range tabs to 0, and reading returns
 * the stored value, or 0 when absent.
 */
package com.android.util;

import android.content.SharedPreferences;

import build.outline.text.log.LogOutline;

public final class SettingsConfig {
    private static int tabIndex = 0;

    public static void setTabIndex(int index) {
        tabIndex = index;
    }

    public static int getTabIndex() {
        return tabIndex;
    }

    public static String getThemePackage() {
        // Missing meta-data or a missing package gives the default 0, which selects the theme
        // package. Any nonzero flag, such as 1, selects the settings package.
        int result = AppUtils.getIntFromBundle(ClockUtils.getAppMetaData("com.android.settings"), "whether_theme_is_decoupled", 0);
        LogOutline.logInfoInt("whether_theme_is_decoupled = ", result, "Config");
        if (result != 0) {
            Logger.info("Config", "SETTING_PACKAGE");
            return "com.android.settings";
        }
        Logger.info("Config", "THEME_PACKAGE");
        return "com.huawei.android.thememanager";
    }

    public static void saveCurrentTab(SharedPreferences preferences, int curTab) {
        int newTab;
        if (preferences == null) {
            Logger.info("Config", "getCurTabInfo -> preference is null");
            return;
        }
        // only tabs 0..3 are valid, anything else falls back to the first tab
        if (curTab < 0 || curTab > 3) {
            newTab = 0;
        } else {
            newTab = curTab;
        }
        Logger.debug("Config", "getCurTabInfo : curTab = " + curTab + ", newTab = " + newTab);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("currentTab", newTab);
        // apply writes to disk asynchronously, but the new value is visible to readers of the same
        // preferences at once.
        editor.apply();
    }

    public static int readCurrentTab(SharedPreferences preference) {
        if (preference == null) {
            Logger.info("Config", "getCurTabInfo -> preference is null");
            return 0;
        }
        // Values are not range-checked here, so a value stored by other code outside 0..3 is
        // returned as is.
        int index = preference.getInt("currentTab", 0);
        LogOutline.logDebugInt("getCurTabInfo : index = ", index, "Config");
        return index;
    }
}
