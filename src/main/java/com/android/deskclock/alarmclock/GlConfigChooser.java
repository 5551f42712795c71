/*
 * Asks EGL for one configuration that can render to a window, with 8 bits each of red, green, blue
 * and alpha, a depth size of 2, and multisampling of one sample buffer with 2 samples. The first
 * match is returned.
 */
package com.android.deskclock.alarmclock;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GlConfigChooser implements GLSurfaceView.EGLConfigChooser {
    @Override // android.opengl.GLSurfaceView.EGLConfigChooser
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        if (egl == null) {
            return null;
        }
        int[] reqAttribList = {EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT, EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 2,
                EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 2, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        // The match count array is discarded, so when no configuration matches, configs[0] stays
        // null and null is returned.
        egl.eglChooseConfig(display, reqAttribList, configs, 1, new int[1]);
        return configs[0];
    }
}
