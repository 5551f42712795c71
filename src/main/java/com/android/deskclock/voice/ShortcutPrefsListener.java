package com.android.deskclock.voice;

import android.content.SharedPreferences;

import com.android.util.Logger;

/**
 * Refreshes the published shortcuts in place when the timer "state" or stopwatch "sw_state"
 * preference changes; other keys are only logged.
 */
class ShortcutPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final ShortcutController controller;

    ShortcutPrefsListener(ShortcutController controller) {
        this.controller = controller;
    }

    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {
        Logger.info("ShortcutController",
                "onSharedPreferenceChanged key = " + key);
        // Both preference files share this listener, so a "state" key in either file triggers a
        // refresh.
        if ("state".equals(key) || "sw_state".equals(key)) {
            this.controller.refreshShortcuts(false);
        }
    }
}
