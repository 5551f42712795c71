/* Stand-in for the Huawei platform class HwSfpPolicyManager: per-file security labels, kept in memory. */
package com.huawei.fileprotect;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels live only in memory, keyed by path and name; setLabel ignores context and flags and
 * always returns 0.
 */
public class HwSfpPolicyManager {
    private static final HwSfpPolicyManager DEFAULT = new HwSfpPolicyManager();

    private final Map<String, String> labels = new HashMap<>();

    public static HwSfpPolicyManager getDefault() {
        return DEFAULT;
    }

    public synchronized String getLabel(Context context, String path, String name) {
        return labels.get(path + '\n' + name);
    }

    /** Returns 0 (success). */
    public synchronized int setLabel(Context context, String path, String name, String value, int flags) {
        labels.put(path + '\n' + name, value);
        return 0;
    }
}
