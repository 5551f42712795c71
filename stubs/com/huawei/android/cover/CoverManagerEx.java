/* Stand-in for the Huawei platform class CoverManagerEx: state of a smart flip cover. */
package com.huawei.android.cover;

public class CoverManagerEx {
    /** A device without a cover is always "open". */
    public static boolean isCoverOpen() {
        return true;
    }
}
