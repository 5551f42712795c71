/*
 * Renders one or two RingStroke circles into an offscreen ARGB bitmap and then copies that cached
 * bitmap onto a destination canvas each time draw is called. The cache is re-rendered only in
 * setColor and setSize. setScale only changes the transform applied at draw time, so rescaling
 * never re-renders. sizeRatio maps baseRadius onto the requested pixel size and is applied when
 * rendering.
 */
package com.huawei.uikit.animations.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class BitmapLayer {
    final RingStroke outerRing;

    final RingStroke innerRing;

    final boolean enabled;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float baseRadius;

    private Bitmap bitmap;

    private Canvas canvas;

    private float bitmapSize;

    private float drawScale = 1.0F;

    float sizeRatio = 1.0F;

    BitmapLayer(float baseRadius, @NonNull RingStroke outerRing, @Nullable RingStroke innerRing, boolean enabled) {
        this.baseRadius = baseRadius;
        this.outerRing = outerRing;
        this.innerRing = innerRing;
        this.enabled = enabled;
        // allocateBitmap must run before render, because render draws through the canvas it
        // creates; the first render uses sizeRatio 1.
        allocateBitmap(300);
        render();
    }

    void setColor(int color) {
        outerRing.setColor(color);
        if (innerRing != null) {
            innerRing.setColor(color);
        }
        // The bitmap is cleared first because anti-aliased strokes would otherwise blend onto the
        // old pixels.
        bitmap.eraseColor(Color.TRANSPARENT);
        render();
    }

    void setSize(int size) {
        // The bitmap only ever grows; a smaller size reuses the larger bitmap after clearing it.
        if (bitmap == null || size > bitmapSize) {
            allocateBitmap(size);
        } else {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        // Example: size 80 with baseRadius 40 gives a ratio of 2.
        sizeRatio = (float) size / baseRadius;
        render();
    }

    private void render() {
        canvas.save();
        canvas.scale(sizeRatio, sizeRatio);
        // The scale is applied before drawing, so this center, derived from baseRadius, is scaled
        // along with the rings.
        float normBitmapSize = HwGravitationalLoadingDrawable.computeCenter(baseRadius);
        if (innerRing != null) {
            innerRing.draw(canvas, normBitmapSize, normBitmapSize);
        }
        outerRing.draw(canvas, normBitmapSize, normBitmapSize);
        canvas.restore();
    }

    void setScale(float scale) {
        drawScale = scale;
    }

    private void allocateBitmap(int size ) {
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        bitmapSize = size;
    }

    void draw(@NonNull Canvas destCanvas, @NonNull Rect rect) {
        destCanvas.save();
        // The bitmap is scaled about the center of rect rather than its top-left corner.
        destCanvas.scale(drawScale, drawScale,
                rect.exactCenterX(), rect.exactCenterY());
        destCanvas.drawBitmap(bitmap, rect.left, rect.top, paint);
        destCanvas.restore();
    }
}
