/*
 * Projects 2D points through an android.graphics.Camera turned about the Y axis. The constructor
 * applies and saves a base rotation. Each projection adds a per-call rotation on top of it (a base
 * of 30 plus 15 maps at 45), maps the point with the camera's matrix, and then returns to the
 * base.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PointF;

class CameraTransformer {

    final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();

    CameraTransformer(float degrees) {
        this.camera.rotateY(degrees);
        this.camera.save();
    }

    private void mapPoint(PointF source, PointF target) {
        float[] point = {source.x, source.y};
        this.camera.getMatrix(this.matrix);
        this.matrix.mapPoints(point);
        target.x = point[0];
        target.y = point[1];
    }

    PointF projectPoint(PointF source, float degrees) {
        PointF projected = new PointF();
        this.camera.rotateY(degrees);
        mapPoint(source, projected);
        restoreCamera();
        return projected;
    }

    void projectPointInto(PointF source, PointF target, float degrees) {
        this.camera.rotateY(degrees);
        mapPoint(source, target);
        restoreCamera();
    }

    /**
     * Saving again after the restore leaves a state on the stack for the next call to pop.
     */
    private void restoreCamera() {
        this.camera.restore();
        this.camera.save();
    }

}
