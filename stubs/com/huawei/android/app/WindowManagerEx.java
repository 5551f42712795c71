/* Stand-in for the Huawei platform class WindowManagerEx: the real size of a display. */
package com.huawei.android.app;

import android.graphics.Point;
import android.hardware.display.DisplayManagerGlobal;
import android.os.RemoteException;
import android.view.Display;

public class WindowManagerEx {
    public static void getDisplaySize(int displayId, int type, Point out) throws RemoteException {
        Display display = DisplayManagerGlobal.getInstance().getRealDisplay(displayId);
        if (display == null) {
            throw new RemoteException("no display " + displayId);
        }
        display.getRealSize(out);
    }
}
