package com.android.deskclock.alarmclock;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GlConfigChooser implements GLSurfaceView.EGLConfigChooser {
    @Override // android.opengl.GLSurfaceView.EGLConfigChooser
    public EGLConfig chooseConfig(EGL10 egl10, EGLDisplay display) {
        // Without an EGL instance there is nothing to choose from.
        if (egl10 == null) {
            return null;
        }
        // Attribute/value pairs read by eglChooseConfig.
        int[] reqAttribList = {12339, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 2, 12338, 1, 12337, 2, 12344};
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for one config; the result is ignored, so configs[0] stays null if nothing matches.
        egl10.eglChooseConfig(display, reqAttribList, configs, 1, new int[1]);
        return configs[0];
    }
}
