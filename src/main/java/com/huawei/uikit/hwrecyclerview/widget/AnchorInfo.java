/*
 * Holds the anchor for a linear layout pass: the adapter position and pixel coordinate that
 * filling starts from, and whether filling runs from the end. Every assign method reads the
 * OrientationHelper, so orientation must be set before any of them is called.
 * assignFromViewAndPadding only differs from assignFromView after the available space has shrunk,
 * when it pulls the coordinate so the anchor child fits between the padded edges.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

class AnchorInfo {
    /**
     * Pixel coordinate of the anchor edge along the layout axis; Integer.MIN_VALUE after reset.
     */
    int coordinate;

    boolean layoutFromEnd;

    OrientationHelper orientation;

    /**
     * Adapter position of the anchor item; -1 after reset.
     */
    int position;

    boolean valid;

    AnchorInfo() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }

    /**
     * Restores the constructor defaults so one instance can be reused.
     */
    void reset() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }

    /**
     * Anchors at the padded edge on the side filling starts from: the end edge when layoutFromEnd,
     * otherwise the start edge.
     */
    void assignCoordinateFromPadding() {
        coordinate = layoutFromEnd ? orientation.getEndAfterPadding() : orientation.getStartAfterPadding();
    }

    public void assignFromView(View child, int position) {
        if (layoutFromEnd) {
            coordinate = orientation.getDecoratedEnd(child) + orientation.getTotalSpaceChange();
        } else {
            coordinate = orientation.getDecoratedStart(child);
        }

        this.position = position;
    }

    public void assignFromViewAndPadding(View child, int position) {
        // A zero or positive space change takes the plain view-based anchor; the branches below
        // run only when the space has shrunk.
        int spaceChange = orientation.getTotalSpaceChange();
        if (spaceChange >= 0) {
            assignFromView(child, position);
            return;
        }
        this.position = position;
        if (layoutFromEnd) {
            // Example: end padding edge 1000, change -200, child start 50, end 150, size 100,
            // start padding edge 0. The previous end margin is 1050 and the coordinate is -50,
            // which would put the child start at -150, so the coordinate moves by min(1050, 150)
            // to 100.
            int previousEndMargin = orientation.getEndAfterPadding() - spaceChange - orientation.getDecoratedEnd(child);
            coordinate = orientation.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin <= 0) {
                return;
            }
            int childSize = orientation.getDecoratedMeasurement(child);
            int estimatedFirstPosition = coordinate - childSize;
            int startReference = orientation.getStartAfterPadding();
            int previousStartMargin = orientation.getDecoratedStart(child) - startReference;
            int startOffset = startReference + Math.min(previousStartMargin, 0);
            int startMargin = estimatedFirstPosition - startOffset;
            if (startMargin >= 0) {
                return;
            }
            coordinate += Math.min(previousEndMargin, -startMargin);
        } else {
            int childStart = orientation.getDecoratedStart(child);
            // Example: start padding edge 0, end padding edge 800, change -200, child start 750,
            // size 100. The end margin is -50, so the coordinate drops by min(750, 50) to 700.
            int startReference = childStart - orientation.getStartAfterPadding();
            coordinate = childStart;
            if (startReference <= 0) {
                return;
            }
            int childEnd = childStart + orientation.getDecoratedMeasurement(child);
            int previousEndMargin = orientation.getEndAfterPadding() - spaceChange - orientation.getDecoratedEnd(child);
            int endOffset = orientation.getEndAfterPadding() - Math.min(0, previousEndMargin);
            int endMargin = endOffset - childEnd;
            if (endMargin >= 0) {
                return;
            }
            coordinate -= Math.min(startReference, -endMargin);
        }
    }

    @Override
    public String toString() {
        return "AnchorInfo{"
                + "mPosition=" + position
                + ", mCoordinate=" + coordinate
                + ", mLayoutFromEnd=" + layoutFromEnd
                + ", mValid=" + valid + '}';
    }
}
