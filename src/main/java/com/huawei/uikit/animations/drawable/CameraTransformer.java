package com.huawei.uikit.animations.drawable;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PointF;

class CameraTransformer {

    /**
     * The constructor's rotation is saved as the base state. Each projection stacks its own
     * rotation on that base.
     */
    final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();

    CameraTransformer(float f) {
        this.camera.rotateY(f);
        this.camera.save();
    }

    /**
     * The camera matrix is applied without recentring, so points rotate about the origin.
     */
    private void mapPoint(PointF pointF, PointF pointF2) {
        float[] fArr = {pointF.x, pointF.y};
        this.camera.getMatrix(this.matrix);
        this.matrix.mapPoints(fArr);
        pointF2.x = fArr[0];
        pointF2.y = fArr[1];
    }

    PointF projectPoint(PointF pointF, float f) {
        PointF pointF2 = new PointF();
        // The calls share one camera, so projections must not interleave.
        this.camera.rotateY(f);
        mapPoint(pointF, pointF2);
        restoreCamera();
        return pointF2;
    }

    /**
     * This writes into the caller's point instead of allocating a new one.
     */
    void projectPointInto(PointF pointF, PointF pointF2, float f) {
        this.camera.rotateY(f);
        mapPoint(pointF, pointF2);
        restoreCamera();
    }

    /**
     * Restore discards the per-call rotation. Saving again keeps a base state on the stack for the
     * next restore.
     */
    private void restoreCamera() {
        this.camera.restore();
        this.camera.save();
    }

}
