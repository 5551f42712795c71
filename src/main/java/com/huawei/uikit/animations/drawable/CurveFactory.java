/*
 * Builds ThreePointCurve instances from fixed x positions and one of four y tables, scaling both
 * coordinates by one factor. Each create method only picks a table and delegates to buildCurve.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.PointF;

class CurveFactory {

    private static final float[] X_OFFSETS = {16.0f, 40.0f, 76.0f};
    private static final float[] A_HEIGHT = {2.8f, 1.9f, 1.2f};
    private static final float[] B_HEIGHT = {0.5f, 0.2f, 0.1f};
    private static final float[] C_HEIGHT = {3.0f, 3.0f, 2.0f};
    private static final float[] D_HEIGHT = {3.0f, 3.0f, 2.2f};

    /**
     * An out-of-range index yields (0,0), which then fails the curve's strict x ordering and
     * throws.
     */
    private static PointF pointAt(int i, float[] fArr) {
        if (i >= 0) {
            float[] fArr2 = X_OFFSETS;
            if (i < fArr2.length && i < fArr.length) {
                return new PointF(fArr2[i], fArr[i]);
            }
        }
        return new PointF();
    }

    /**
     * f scales both axes: f = 2 with C_HEIGHT gives (32,6), (80,6), (152,4). An f of zero or below
     * makes the x values equal or negative, so the ThreePointCurve constructor throws.
     */
    static ThreePointCurve buildCurve(float[] fArr, float f) {
        PointF pointAt = pointAt(0, fArr);
        pointAt.x *= f;
        pointAt.y *= f;
        PointF pointAt2 = pointAt(1, fArr);
        pointAt2.x *= f;
        pointAt2.y *= f;
        PointF pointAt3 = pointAt(2, fArr);
        pointAt3.x *= f;
        pointAt3.y *= f;
        return new ThreePointCurve(pointAt, pointAt2, pointAt3);
    }

    static ThreePointCurve createHighCurve(float f) {
        return buildCurve(C_HEIGHT, f);
    }

    static ThreePointCurve createLowCurve(float f) {
        return buildCurve(D_HEIGHT, f);
    }

    static ThreePointCurve createMidCurve(float f) {
        return buildCurve(B_HEIGHT, f);
    }

    static ThreePointCurve createSoftCurve(float f) {
        return buildCurve(A_HEIGHT, f);
    }

}
