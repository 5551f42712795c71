/* Stand-in for the Huawei UI-kit class HwItemTouchHelperEx: drag and swipe of RecyclerView rows, done by
   androidx ItemTouchHelper. */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.ItemTouchHelper;

public class HwItemTouchHelperEx extends ItemTouchHelper {
    /** Decides which rows move and where they may drop. */
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    public HwItemTouchHelperEx(Callback callback) {
        super(callback);
    }
}
