/*
 * Orders HwPositionPair values in the reverse of their own compareTo order, with nulls placed
 * after every non-null pair.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import java.util.Comparator;

class PositionPairComparator implements Comparator
{
    @Override
    public int compare(final Object o, final Object o2) {
        final HwPositionPair hwPositionPair = (HwPositionPair)o;
        final HwPositionPair hwPositionPair2 = (HwPositionPair)o2;
        int n;
        if (hwPositionPair == null && hwPositionPair2 == null) {
            n = 0;
        }
        else if (hwPositionPair != null && hwPositionPair2 != null) {
            // Swapping the arguments reverses the natural order.
            n = hwPositionPair2.compareTo(hwPositionPair);
        }
        else if (hwPositionPair == null) {
            // Example: compare(null, pair) gives 1, so the null sorts after the pair.
            n = 1;
        }
        else {
            n = -1;
        }
        return n;
    }
    
    PositionPairComparator(final HwRecyclerView recyclerView) {
    }
}
