/*
 * Draws the comet launch effect with OpenGL ES 3.0 by covering the whole surface with one
 * four-vertex triangle strip, so all shapes come from the fragment shader loaded from the two
 * shader asset files. The setters and updateCometInfo only store values in fields. onDrawFrame
 * then pushes every stored value into the program as uniforms on each frame, so a change shows on
 * the next rendered frame. onSurfaceCreated must run first to build the program and look up the
 * locations, and onSurfaceChanged supplies the surface size the shader receives.
 */
package com.huawei.hwwave.cometanim;

import android.content.Context;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.huawei.hwwave.util.ShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class CometLaunchRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "CometLaunchRenderer";

    /*
     * POSITION_SIZE 为每个顶点的分量数，四个顶点为{-1,1}、{-1,-1}、{1,1}、{1,-1}，
     * 按三角形带的顺序覆盖整个绘制区域。
     */
    private static final int POSITION_SIZE = 2;
    private static final int MATRIX_LEN = 16;
    private static final int MATRIX_COUNT = 1;
    private static final float POSITION_MIN_VALUE = -1;
    private static final float POSITION_MAX_VALUE = 1;
    private static final int FLOAT_SIZE = 4;
    /**
     * The masks and shifts below unpack an ARGB colour int into its four 8-bit channels, and
     * COLOR_COEFFICIENT scales each 0..255 channel to 0..1.
     */
    private static final int COLOR_MASK = 0xFF;
    private static final float COLOR_COEFFICIENT = 255f;
    private static final int RED_SHIFTLEFT_BITS = 16;
    private static final int GREEN_SHIFTLEFT_BITS = 8;
    private static final int ALPHA_SHIFTLEFT_BITS = 24;
    /**
     * Opaque white until setCircleColor stores another colour.
     */
    private static final int COLOR_DEFAULT = 0xFFFFFFFF;
    private static final int HORIZONTAL = 0;
    private static final boolean IS_DEBUG = false;

    private final Context context;

    /*
     * |---0---|---2---|
     * |       |       |
     * |---1---|---3---|
     */
    private final FloatBuffer positionBuffer;

    private final float[] projectionMatrix = new float[MATRIX_LEN * MATRIX_COUNT];
    private int showCometNum = 0;
    private int orientation = HORIZONTAL;
    private CometLaunchView.LaunchDirection direction = CometLaunchView.LaunchDirection.UNSPECIFIED;
    private float startShift;
    private int color = COLOR_DEFAULT;

    private int programId;

    /**
     * Uniform and attribute locations are valid only after onSurfaceCreated has linked programId,
     * and they are reused on every frame.
     */
    private int vertexMatrixLocation;
    private int vertexPositionLocation;
    private int fragRadiusLocation;
    private int fragSizeLocation;
    private int fragTranslateLocation;
    private int fragAlphaLocation;
    private int fragLengthLocation;
    private int fragColorLocation;
    private int fragNumLocation;
    private int fragStartCircleLocation;
    private int fragOrientationLocation;
    private int fragDirectionLocation;
    private int fragStartShiftLocation;
    private int fragCircleTranslation;
    private int fragCircleDefaultRadius;

    /**
     * Per-comet arrays handed over by updateCometInfo. Each stays null until the first update, and
     * onDrawFrame draws nothing while any one of them is null.
     */
    private float[] radiusScales;
    private float[] translates;
    private float[] alphas;
    private float[] lengths;
    private float circleStartRadius;
    private float circleTranslationX = 0;
    private float circleTranslationY = 0;
    private float circleDefaultRadius;

    private int surfaceWidth;
    private int surfaceHeight;

    CometLaunchRenderer(Context context) {
        this.context = context;

        // 四个顶点的坐标分量总数
        final int pointNum = POSITION_SIZE * 4;
        // A direct buffer in native byte order lets GL read the vertex data outside the Java heap;
        // eight floats take 32 bytes.
        positionBuffer = ByteBuffer.allocateDirect(pointNum * FLOAT_SIZE).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        float[] positionArray = new float[] {POSITION_MIN_VALUE, POSITION_MAX_VALUE, POSITION_MIN_VALUE,
                POSITION_MIN_VALUE, POSITION_MAX_VALUE, POSITION_MAX_VALUE, POSITION_MAX_VALUE, POSITION_MIN_VALUE};
        positionBuffer.put(positionArray);
        // Rewinds after put; otherwise glVertexAttribPointer would start reading at the end of the
        // data.
        positionBuffer.position(0);
    }

    /**
     * Uploads color as an RGBA vec4 taken from the ARGB int, e.g. 0xFF3366CC gives (0.2, 0.4, 0.8,
     * 1.0).
     */
    private void glSetColor() {
        GLES30.glUniform4f(fragColorLocation, ((color >> RED_SHIFTLEFT_BITS) & COLOR_MASK) / COLOR_COEFFICIENT,
                ((color >> GREEN_SHIFTLEFT_BITS) & COLOR_MASK) / COLOR_COEFFICIENT,
                (color & COLOR_MASK) / COLOR_COEFFICIENT, ((color >> ALPHA_SHIFTLEFT_BITS) & COLOR_MASK)
                        / COLOR_COEFFICIENT);
    }

    /**
     * 清除绘制内容
     */
    public void clear() {
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {

        // Skips the whole frame, even the clear, until updateCometInfo has supplied all four
        // arrays, so the uploads below never read a null array.
        if (radiusScales == null || translates == null || alphas == null || lengths == null) {
            return;
        }

        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
        // Source-alpha blending mixes partly transparent shader output with what lies behind it,
        // and it is disabled again after the draw.
        GLES30.glEnable(GLES30.GL_BLEND);
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA);
        GLES30.glUseProgram(programId);
        GLES30.glUniform2f(fragSizeLocation, surfaceWidth, surfaceHeight);
        GLES30.glUniform2f(fragCircleTranslation, circleTranslationX, circleTranslationY);
        GLES30.glUniform1i(fragNumLocation, showCometNum);
        GLES30.glUniform1i(fragOrientationLocation, orientation);
        GLES30.glUniform1i(fragDirectionLocation, direction.getValue());
        GLES30.glUniform1f(fragStartCircleLocation, circleStartRadius);
        GLES30.glUniform1f(fragCircleDefaultRadius, circleDefaultRadius);
        // The element count of each upload comes from that array's own length, independent of
        // showCometNum.
        GLES30.glUniform1fv(fragRadiusLocation, radiusScales.length, radiusScales, 0);
        GLES30.glUniform1fv(fragTranslateLocation, translates.length, translates, 0);
        GLES30.glUniform1fv(fragAlphaLocation, alphas.length, alphas, 0);
        GLES30.glUniform1fv(fragLengthLocation, lengths.length, lengths, 0);

        glSetColor();
        // vStartShift is uploaded only for UP, DOWN, LEFT and RIGHT; for UNSPECIFIED and VERTICAL
        // the program keeps the last value it held.
        if (direction != CometLaunchView.LaunchDirection.UNSPECIFIED
                && direction != CometLaunchView.LaunchDirection.VERTICAL) {
            GLES30.glUniform1f(fragStartShiftLocation, startShift);
        }

        GLES30.glEnableVertexAttribArray(vertexPositionLocation);
        GLES30.glUniformMatrix4fv(vertexMatrixLocation, MATRIX_COUNT, false, projectionMatrix, 0);
        GLES30.glVertexAttribPointer(vertexPositionLocation, POSITION_SIZE, GLES30.GL_FLOAT, false, 0, positionBuffer);
        // Draws the two triangles of the strip, so the fragment shader runs for every pixel of the
        // viewport.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        GLES30.glDisable(GLES30.GL_BLEND);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        // With left -1, right 1, bottom -1, top 1, near 1 and far -1 this yields the identity
        // matrix, so the quad's coordinates pass through unchanged at any surface size.
        Matrix.orthoM(projectionMatrix, 0, -1, 1, -1, 1f, -1f, 1);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Clears to fully transparent black, so after clear() only what lies behind the surface
        // shows.
        GLES30.glClearColor(0f, 0f, 0f, 0f);
        // A name not found in the linked shaders yields location -1, and GL silently ignores
        // uploads to -1.
        programId = ShaderUtil.createProgram(context.getResources(), "shader/comet_launch_vertex.glsl",
                "shader/comet_launch_fragment.glsl");
        GLES30.glUseProgram(programId);
        vertexMatrixLocation = GLES30.glGetUniformLocation(programId, "vMatrix");
        vertexPositionLocation = GLES30.glGetAttribLocation(programId, "vPosition");

        fragRadiusLocation = GLES30.glGetUniformLocation(programId, "vRadius");
        fragSizeLocation = GLES30.glGetUniformLocation(programId, "vSize");
        fragTranslateLocation = GLES30.glGetUniformLocation(programId, "vTranslate");
        fragAlphaLocation = GLES30.glGetUniformLocation(programId, "vAlpha");
        fragLengthLocation = GLES30.glGetUniformLocation(programId, "vLength");
        fragColorLocation = GLES30.glGetUniformLocation(programId, "vColor");
        fragNumLocation = GLES30.glGetUniformLocation(programId, "vNum");
        fragStartCircleLocation = GLES30.glGetUniformLocation(programId, "vCircleStartRadius");
        fragOrientationLocation = GLES30.glGetUniformLocation(programId, "vOrientation");
        fragDirectionLocation = GLES30.glGetUniformLocation(programId, "vDirection");
        fragStartShiftLocation = GLES30.glGetUniformLocation(programId, "vStartShift");
        fragCircleTranslation = GLES30.glGetUniformLocation(programId, "vCircleTranslation");
        fragCircleDefaultRadius = GLES30.glGetUniformLocation(programId, "vCircleDefaultRadius");
    }

    public void setCircleColor(int color) {
        this.color = color;
    }

    public void setCircleDefaultRadius(float radius) {
        this.circleDefaultRadius = radius;
    }

    public void setCircleStartRadius(float radius) {
        this.circleStartRadius = radius;
    }

    public void setCircleTranslation(float x, float y) {
        this.circleTranslationX = x;
        this.circleTranslationY = y;
    }

    /**
     * A null direction falls back to UNSPECIFIED and keeps the previous startShift; otherwise both
     * values are stored together.
     */
    public void setDirection(CometLaunchView.LaunchDirection direction, float startShift) {
        if (direction == null) {
            this.direction = CometLaunchView.LaunchDirection.UNSPECIFIED;
        } else {
            this.startShift = startShift;
            this.direction = direction;
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Stores the caller's arrays themselves rather than copies, so the next drawn frame reads
     * whatever those arrays then hold.
     */
    public void updateCometInfo(int cometNum, float[] radiusScales, float[] translates, float[] alphas,
        float[] lengths) {
        this.showCometNum = cometNum;
        this.radiusScales = radiusScales;
        this.translates = translates;
        this.alphas = alphas;
        this.lengths = lengths;
    }
}
