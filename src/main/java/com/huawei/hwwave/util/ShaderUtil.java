/*
 * Compiles a vertex shader and a fragment shader from asset text and links them into a GLES 3.0
 * program. createProgram reads both assets through readAsset and passes each text to loadShader.
 * It links only when both shader ids are nonzero. Any failure in reading, compiling or linking is
 * logged under TAG and gives 0. The GLES30 calls need a current GL context on the calling thread.
 */
package com.huawei.hwwave.util;

import android.content.res.Resources;
import android.opengl.GLES30;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds GL programs from shader sources kept in the assets.
 */
public final class ShaderUtil {
    private static final String TAG = "ShaderUtil";

    private ShaderUtil() {
    }

    /**
     * Compiles and links the two asset shaders; returns the program id, or 0 on failure.
     */
    public static int createProgram(Resources resources, String vertexPath, String fragmentPath) {
        int vertex = loadShader(GLES30.GL_VERTEX_SHADER, readAsset(resources, vertexPath));
        int fragment = loadShader(GLES30.GL_FRAGMENT_SHADER, readAsset(resources, fragmentPath));
        // A null asset or a failed compile gives 0, and GL ignores deleting shader 0, so only the
        // shader that did compile is actually freed here.
        if (vertex == 0 || fragment == 0) {
            GLES30.glDeleteShader(vertex);
            GLES30.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, vertex);
        GLES30.glAttachShader(program, fragment);
        GLES30.glLinkProgram(program);
        // glGetProgramiv writes into index 0 of this one-slot array, and 0 there means GL_FALSE, a
        // failed link.
        int[] status = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            // The info log is read before glDeleteProgram, because the program and its log are
            // gone after the delete.
            Log.e(TAG, "link failed: " + GLES30.glGetProgramInfoLog(program));
            GLES30.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        // readAsset returns null on an IOException, so a missing asset gives 0 here without
        // creating any GL object.
        if (source == null) {
            return 0;
        }
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        int[] status = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES30.glGetShaderInfoLog(shader));
            GLES30.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static String readAsset(Resources resources, String path) {
        // try-with-resources closes the asset stream on both success and failure; the whole file
        // is decoded as UTF-8.
        try (InputStream in = resources.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path);
            return null;
        }
    }
}
