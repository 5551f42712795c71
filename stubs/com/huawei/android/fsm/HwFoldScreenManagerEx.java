/* Stand-in for the Huawei platform class HwFoldScreenManagerEx: fold state of a foldable screen and its listeners. */
package com.huawei.android.fsm;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class HwFoldScreenManagerEx {
    /** 0 = unknown (not a foldable device), 1 = expanded, 2 = folded. */
    public static final int FOLD_STATE_UNKNOWN = 0;

    private static final List<FoldableStateListener> LISTENERS = new ArrayList<>();

    /** Receives a Bundle carrying the int "fold_state" whenever the state changes. */
    public interface FoldableStateListener {
        void onStateChange(Bundle extra);
    }

    public static int getFoldableState() {
        return FOLD_STATE_UNKNOWN;
    }

    public static synchronized void registerFoldableState(FoldableStateListener listener, int type) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        LISTENERS.add(listener);
    }

    public static synchronized void unregisterFoldableState(FoldableStateListener listener) {
        if (!LISTENERS.remove(listener)) {
            throw new IllegalArgumentException("listener not registered");
        }
    }
}
