/*
 * Builds a GLSurfaceView that uses GlConfigChooser and renders with a ParticleRenderer. The view
 * is drawn above the window with a translucent surface. Callers add getSurfaceView to a layout and
 * tune the view's output through getRenderer.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.android.util.AndroidSystemUtils;

public class MetaBallGlView {
    private GLSurfaceView glView;
    private ParticleRenderer renderer;

    public MetaBallGlView(Context context) {
        this.glView = new GLSurfaceView(context);
        this.glView.setEGLConfigChooser(new GlConfigChooser());
        this.renderer = new ParticleRenderer(context);
        this.glView.setRenderer(this.renderer);
        // Z-order on top together with the translucent format puts the GL surface above the
        // window, and its transparent pixels show what lies beneath.
        this.glView.setZOrderOnTop(true);
        this.glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Point realSize = AndroidSystemUtils.getRealDisplaySize(context);
        if (realSize != null) {
            // amplitude is the screen's width divided by its height. For example, 1080×2340 gives
            // about 0.46. If no size is returned, the renderer keeps its own value.
            this.renderer.amplitude = ((float) realSize.x) / ((float) realSize.y);
        }
    }

    public ParticleRenderer getRenderer() {
        return this.renderer;
    }

    public SurfaceView getSurfaceView() {
        return this.glView;
    }
}
