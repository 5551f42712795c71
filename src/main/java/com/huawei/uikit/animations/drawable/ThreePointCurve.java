/*
 * Holds three points with strictly increasing x and non-negative y. It evaluates y for a given x
 * by interpolating along the segment that contains that x.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.PointF;
import app.shared.util.helpers.CurveMath;

class ThreePointCurve {
    private final PointF end;
    private final PointF start;
    private final PointF middle;

    ThreePointCurve(PointF start, PointF middle, PointF end) {
        checkNonNegative(start.x, "start.x");
        checkNonNegative(start.y, "start.y");
        checkNonNegative(middle.y, "middle.y");
        checkNonNegative(end.y, "end.y");
        // Only start.x is checked for being non-negative, but each later x must exceed the one
        // before it, so middle.x and end.x come out positive by ordering.
        if (Float.compare(start.x, middle.x) >= 0) {
            throw new IllegalArgumentException("start.x >= middle.x");
        } else if (Float.compare(middle.x, end.x) >= 0) {
            throw new IllegalArgumentException("middle.x >= end.x");
        } else {
            this.start = start;
            this.middle = middle;
            this.end = end;
        }
    }

    private static void checkNonNegative(float value, String name) {
        if (value < 0.0f) {
            throw new IllegalArgumentException(CurveMath.concat(name, " is negative"));
        }
    }

    // Piecewise linear interpolation over start-middle-end, clamped to the end points.
    float valueAt(float targetX) {
        if (Float.compare(targetX, start.x) <= 0) {
            return start.y;
        }
        if (Float.compare(targetX, end.x) < 0) {
            PointF segStart;
            PointF segEnd;
            // The first test is always false here, because targetX <= start.x already returned. So
            // a targetX above middle.x uses the middle-end segment, and any other uses
            // start-middle.
            if (Float.compare(targetX, start.x) <= 0 || Float.compare(targetX, middle.x) > 0) {
                segStart = middle;
                segEnd = end;
            } else {
                segStart = start;
                segEnd = middle;
            }
            // For points (16,3), (40,3), (76,2) and a targetX of 58, the segment is middle-end and
            // progress is 18/36 = 0.5.
            float progress = (targetX - segStart.x) / (segEnd.x - segStart.x);
            return CurveMath.interpolate(segEnd.y, segStart.y, progress, segStart.y);
        }
        return end.y;
    }
}
