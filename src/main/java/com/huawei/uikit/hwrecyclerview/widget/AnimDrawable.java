/*
 * Draws its bitmap clipped to the area from a clip origin to the canvas's bottom-right, shifted by
 * an offset and scaled. Callers set the clip origin and offset before each draw. Saving and
 * restoring the canvas keeps the clip, translate and scale from affecting anything drawn later.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

class AnimDrawable extends BitmapDrawable {
    private int clipX;
    private int clipY;
    private int offsetX = 0;
    private int offsetY = 0;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    AnimDrawable(Resources resources, Bitmap bitmap, int mode) {
        super(resources, bitmap);
        // Any non-zero mode draws the bitmap slightly shrunk.
        if (mode != 0) {
            this.scaleX = 0.85f;
            this.scaleY = 0.85f;
        }
    }

    void setClipOrigin(int clipX, int clipY) {
        this.clipX = clipX;
        this.clipY = clipY;
    }

    void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            Log.e("AnimDrawable", "draw: canvas is null");
            return;
        }
        canvas.save();
        canvas.clipRect(this.clipX, this.clipY, canvas.getWidth(), canvas.getHeight());
        // The bitmap's top-left lands at offset plus clip origin: clip (0, 40) with offset (10,
        // -5) draws it at (10, 35). The scale is applied after this move, so it shrinks the bitmap
        // about that corner.
        canvas.translate(this.offsetX + this.clipX, this.offsetY + this.clipY);
        canvas.scale(this.scaleX, this.scaleY);
        super.draw(canvas);
        canvas.restore();
    }
}
