/*
 * Draws a dot on a projected orbit, together with its comet tail, into an offscreen bitmap, then
 * copies that bitmap onto the destination canvas. One CameraTransformer, rotated -90 degrees, and
 * one center point are shared by the OrbitDot and the CometTail. updateFrame and setProgress move
 * both by the same spin angle. draw clears and repaints the bitmap on every call, so positions
 * must be updated before draw.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

class GravitationalRing {
    private final OrbitDot ring;

    final CometTail comet;

    private final float orbitRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap bitmap;

    private Canvas canvas;

    private final float baseRadius;

    private float scale = 1.0F;

    private float bitmapSize;

    float baseAlpha;

    float alpha;

    GravitationalRing(
            @ColorInt int color,
            float originalDimension,
            float maxAlpha,
            float anchorX,
            @NonNull CometTailAttributes attr
    ) {
        baseRadius = originalDimension;
        allocateBitmap(300);

        baseAlpha = maxAlpha;
        alpha = baseAlpha;
        final PointF center = new PointF(anchorX, 0);
        final CameraTransformer projector = new CameraTransformer(-90F);
        // Keeps the camera's X and Z location and moves only its Y location to 1.
        projector.camera.setLocation(projector.camera.getLocationX(), 1, projector.camera.getLocationZ());
        // The projected Y of the center at angle 0, used in draw to shift the orbit back into the
        // middle of the bitmap.
        orbitRadius = projector.projectPoint(center, 0).y;
        ring = new OrbitDot(projector, center, color);
        comet = new CometTail(center, projector, attr, color);
    }

    void updateFrame(float ringSpinDegrees, int strokeDotAlpha, float parentAlpha) {
        ring.update(ringSpinDegrees);
        comet.update(ringSpinDegrees);
        // This paint is used only when copying the bitmap out, so its alpha fades the whole layer
        // at once.
        paint.setAlpha(strokeDotAlpha);
        // Example: a base of 0.8 with parentAlpha 0.5 gives 0.4.
        alpha = baseAlpha * parentAlpha;
    }

    void draw(@NonNull Canvas destCanvas, @NonNull Rect drawBounds, float tiltAngleDegrees) {
        // The bitmap is reused between frames, so it must be cleared before repainting.
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.save();
        canvas.scale(scale, scale);
        final float normBitmapSize = HwGravitationalLoadingDrawable.computeCenter(baseRadius);
        // Move the origin to the bitmap center, tilt the orbit, then shift it so the projected orbit is centered
        canvas.translate(normBitmapSize, normBitmapSize);
        canvas.rotate(-tiltAngleDegrees, 0, 0);
        canvas.translate(0, -orbitRadius);
        ring.draw(canvas, alpha);
        comet.draw(canvas, alpha);
        destCanvas.drawBitmap(bitmap, drawBounds.left, drawBounds.top, paint);
        // Restoring undoes the scale, rotate and translate steps, so the next frame starts from an
        // untransformed canvas.
        canvas.restore();
    }

    private void allocateBitmap(int size) {
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        bitmapSize = size;
    }

    void setTailProgress(float tailProgressRadians) {
        comet.setTailProgress(tailProgressRadians);
    }

    /**
     * Moves the dot and tail like updateFrame but leaves both alpha values unchanged.
     */
    void setProgress(float ringSpinDegrees) {
        ring.update(ringSpinDegrees);
        comet.update(ringSpinDegrees);
    }

    void setColor(int color) {
        ring.paint.setColor(color);
        comet.paint.setColor(color);
    }

    /**
     * The bitmap only grows; example: size 120 with baseRadius 40 gives scale 3. No re-render is
     * needed here because draw repaints every frame.
     */
    void setSize(int size) {
        if (size > bitmapSize) {
            allocateBitmap(size);
        }
        scale = (float) size / baseRadius;
    }
}
