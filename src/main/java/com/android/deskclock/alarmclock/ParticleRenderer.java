/*
 * Renders an animated blob on an OpenGL ES 1.x surface. Two textured quads pulse at the left and
 * right screen edges, a circular fan sits at a position given in pixels, and curved bridge fans
 * join the circle to the nearer edge once it gets close. setOffset maps that position into
 * normalized coordinates, setDrawState picks a phase, and onDrawFrame advances the phase each
 * frame: grow-in, following, then either a fade-out or a push to the edge followed by a squeeze.
 * Geometry is written into one shared vertex buffer just before each draw call, so fill-then-draw
 * order inside each method matters. onSurfaceCreated binds the texture, fills the trig tables and
 * sets the peak thresholds that the other methods compare against.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.android.util.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer, so onSurfaceCreated, onSurfaceChanged and onDrawFrame run on
 * the GL thread, while setDrawState and setOffset write the same plain fields from whichever
 * thread calls them.
 */
public class ParticleRenderer implements GLSurfaceView.Renderer {
    /**
     * Drawing phase of the edge effect; the ordinal is only logged.
     */
    public enum DrawStates { NODRAW, DISDRAW, STARTDRAW, MOVEDRAW, OPENDRAW }

    /**
     * Which curve is built or filled. The switches use the ordinals: Q1 is upper right, Q2 upper
     * left, Q3 lower left and Q4 lower right.
     */
    public enum DrawWhere { LEFT_SIDE, RIGHT_SIDE, FUSE_Q1, FUSE_Q2, FUSE_Q3, FUSE_Q4 }

    private static final String TAG = "ParticleRenderer";
    /**
     * Offsets used by updateFuseCurves. The two VALUE constants place the x threshold where a
     * bridge leaves the circle. The two CONTROL constants build a short segment at the edge point
     * whose slope is 0.01 / 0.0005 = 20 in magnitude, giving a nearly vertical tangent there.
     */
    private static final float OFFSET_TANGENT_VALUE = 0.06F;
    private static final float OFFSET_SECANT_VALUE = 0.12F;
    private static final float OFFSET_TANGENT_CONTROL = 0.01F;
    private static final float OFFSET_SECANT_CONTROL = 0.0005F;
    /**
     * Decoded in onSurfaceCreated and recycled right after its pixels are uploaded as a texture.
     */
    Bitmap mBitmap;
    Context mContext;
    /**
     * Scratch vertex array of 164 floats, that is 82 x/y pairs: 80 circle vertices or 42 bridge
     * vertices. Each draw step rewrites it right before its glVertexPointer call, so its contents
     * only hold for the draw that follows the fill.
     */
    FloatBuffer mVertexBuffer;
    /**
     * RGBA colours for up to 82 vertices (328 floats); only drawParticles fills and uses it.
     */
    FloatBuffer mColorBuffer;
    /**
     * Four x/y/z corners for one edge quad, reused for the left and then the right quad in
     * drawEdges.
     */
    private FloatBuffer quadVertices;
    /**
     * Four u/v pairs matching the quad corners, shared by both edge quads.
     */
    private FloatBuffer quadTexCoords;
    /**
     * Normalized x of the circle's leftmost vertex (index 40, angle pi) and rightmost vertex
     * (index 0). drawParticles and updateWaveVertices write them, and the next frame reads them to
     * decide whether the circle has reached an edge peak.
     */
    float leftEnd;
    float rightEnd;
    /**
     * Gaussian widths and normalizers come from updateCurveScale; the Exp fields only hold the
     * last exponent computed in buildFuseCurve.
     */
    float leftScale = 1.0F;
    float rightScale = 1.0F;
    float leftNorm = 0.0F;
    float leftExp = 0.0F;
    float rightNorm = 0.0F;
    float rightExp = 0.0F;
    /**
     * x of the tips of the left and right edge curves, set by buildFuseCurve. With the offsets at
     * zero they come to about -0.9467 and 0.9467, and reaching them triggers the bridges and
     * openFlag.
     */
    float leftPeak = -1.0F;
    float rightPeak = 1.0F;
    /**
     * Half the surface size in pixels, from onSurfaceChanged; setOffset divides by them.
     */
    float halfWidth = 0.0F;
    float halfHeight = 0.0F;
    /**
     * Circle centre in normalized coordinates: x runs from -1 at the left edge to 1 at the right,
     * and y from 1 at the top to -1 at the bottom.
     */
    float offsetX = 0.0F;
    float offsetY = 0.0F;
    /**
     * Samples at angles i * pi / 40. The inner tables hold 80 entries already multiplied by the
     * full radius 0.19 (cosine) or by amplitude * 0.19 (sine). The outer tables hold 81, so index
     * 80 repeats angle 2 pi.
     */
    float[] innerSin = new float[81];
    float[] innerCos = new float[81];
    float[] outerSin = new float[81];
    float[] outerCos = new float[81];
    /**
     * Current circle radius. drawParticles scales the 0.19 tables by radius / 0.19, so 0.1 draws a
     * circle about half size.
     */
    float radius = 0.02F;
    /**
     * fadeAlpha drives the DISDRAW fade; startFade counts down during STARTDRAW.
     */
    float fadeAlpha = 1.0F;
    float startFade = 1.0F;
    /**
     * openStep is the x distance moved per frame while pushing toward the edge. openFlag is 1 when
     * the last drawn circle had reached a peak. openPhase 0 means still moving and 1 means
     * squeezing.
     */
    float openStep = 0.0F;
    int openFlag = 0;
    int openPhase = 0;
    /**
     * Centre y of each edge quad, re-rolled whenever that side's pulse ends.
     */
    float leftWave = 0.1F;
    float rightWave = 0.1F;
    float[] paddingBuffer = new float[66];
    float[] rightCurve = new float[132];
    float[] leftCurve = new float[132];
    /**
     * Circle outline from updateWaveVertices as 80 x/y pairs relative to the centre, including any
     * bulge; updateFuseCurves and the OPENDRAW squeeze read it back.
     */
    float[] waveCoords = new float[160];
    /**
     * The 42 bridge vertices of the last upper and lower updateFuseCurves calls, kept so the
     * squeeze phase can redraw them scaled; x values are only taken from fuseUpper.
     */
    float[] fuseUpper = new float[84];
    float[] fuseLower = new float[84];
    float leftSpan = 0.0F;
    float rightSpan = 0.0F;
    float amplitude = 0.0F;
    /**
     * Horizontal squeeze factor for OPENDRAW. It starts at 1 and drops by 0.08 per frame while
     * above 0.8, so the drawn frames use 0.92, 0.84 and 0.76.
     */
    float fuseScale = 1.0F;
    /**
     * Edge being opened into: 0 left, 1 right.
     */
    int openSide = 0;
    /**
     * Per-side pulse state: time advances 0.003 a frame, period sets the peak, and phase shift is
     * the resulting half-width of that side's edge quad.
     */
    float leftPeriod = 0.0F;
    float leftPhaseShift = 0.0F;
    float leftTime = 0.0F;
    float rightPeriod = 0.0F;
    float rightPhaseShift = 0.0F;
    float rightTime = 0.0F;

    DrawStates drawState = DrawStates.NODRAW;
    /**
     * Wave contact point and its neighbour, found by updateFuseCurves; if no vertex passes the
     * threshold they keep the values from the previous call.
     */
    private float curveX;
    private float curveY;
    private float prevCurveX;
    private float prevCurveY;
    /**
     * edgeDirection is the x of the screen edge (1 right, -1 left) and edgeY is the y where the
     * bridge meets it.
     */
    private float edgeDirection;
    private float edgeY;
    /**
     * Bezier control point, where the wave's local tangent meets the steep edge tangent.
     */
    private float ctrlX;
    private float ctrlY;

    /**
     * Allocates direct, native-order buffers, which the GL10 pointer calls need. The sizes match
     * the largest counts drawn: 82 x/y vertices, 82 RGBA colours and one four-corner quad.
     */
    public ParticleRenderer(Context ctx) {
        mContext = ctx;
        mVertexBuffer = ByteBuffer.allocateDirect(164 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mColorBuffer = ByteBuffer.allocateDirect(328 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quadVertices =
                ByteBuffer.allocateDirect(4 * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quadTexCoords =
                ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Clears the frame and draws the two textured edge quads with whatever texture
     * onSurfaceCreated left bound, since nothing here binds one. It leaves texturing and the
     * vertex and texture arrays enabled, so callers disable what they do not need before drawing
     * untextured shapes.
     */
    private void drawEdges(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glEnable(GL10.GL_MULTISAMPLE);
        gl.glDisable(GL10.GL_BLEND);
        gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        // The left quad is centred at x = -0.95 and y = leftWave, with half-width leftPhaseShift
        // and half-height twelve times that; a shift of 0.02 gives a 0.04 by 0.48 quad.
        float left = leftPhaseShift;
        float xMin = -0.95F - left;
        float xMax = -0.95F + left;
        float yMin = leftWave - 12.0F * left;
        float yMax = leftWave + 12.0F * left;

        // Corners go bottom-left, bottom-right, top-left, top-right, the order a triangle strip
        // needs for two triangles covering the quad.
        quadVertices.put(0,xMin);
        quadVertices.put(1,yMin);
        quadVertices.put(2,0.0F);
        quadVertices.put(3,xMax );
        quadVertices.put(4,yMin);
        quadVertices.put(5,0.0F);
        quadVertices.put(6,xMin);
        quadVertices.put(7,yMax);
        quadVertices.put(8,0.0F);
        quadVertices.put(9,xMax );
        quadVertices.put(10,yMax);
        quadVertices.put(11,0.0F);
        ((Buffer) quadVertices).position(0);

        // Texture coordinates follow the corner order, mapping the whole image once onto the quad.
        quadTexCoords.put(0, 0.0F);
        quadTexCoords.put(1, 0.0F);
        quadTexCoords.put(2, 1.0F);
        quadTexCoords.put(3, 0.0F);
        quadTexCoords.put(4, 0.0F);
        quadTexCoords.put(5, 1.0F);
        quadTexCoords.put(6, 1.0F);
        quadTexCoords.put(7, 1.0F);
        ((Buffer) quadTexCoords).position(0);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quadVertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, quadTexCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        float right = rightPhaseShift;
        xMin = 0.95F - right;
        xMax = 0.95F + right;
        yMin = rightWave - 12.0F * right;
        yMax = rightWave + 12.0F * right;

        // The bulk put advances the position by 12, so the reset to 0 below is needed or
        // glVertexPointer would start reading at the end of the buffer.
        quadVertices.put(new float[]{xMin, yMin, 0.0F, xMax, yMin, 0.0F, xMin, yMax, 0.0F, xMax, yMax, 0.0F});
        ((Buffer) quadVertices).position(0);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quadVertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, quadTexCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Draws the circle in its following or pushing state: edges first, then the outline tinted by
     * its x position, then two bridge fans toward whichever edge the circle has reached.
     */
    private void drawWaves(GL10 gl) {
        drawEdges(gl);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);

        // openFlag uses leftEnd and rightEnd from the previous frame, before updateWaveVertices
        // refreshes them below; setDrawState reads it to choose between fading out and opening.
        if (offsetX < 0.0F && leftEnd <= leftPeak) {
            openFlag = 1;
        } else if (offsetX > 0.0F && rightEnd >= rightPeak) {
            openFlag = 1;
        } else {
            openFlag = 0;
        }

        gl.glColor4f(getRedFactor(offsetX), getGreenFactor(offsetX), getBlueFactor(offsetX), 0.5F);
        // Fills 80 outline vertices into mVertexBuffer and updates leftEnd and rightEnd.
        updateWaveVertices();
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 80);

        // In the argument, bit 2 selects the right side and bit 1 the upper half, so 3 and 2 are
        // right upper and lower, and 1 and 0 are left upper and lower. Each call refills
        // mVertexBuffer, so each needs its own draw straight after.
        if (offsetX > 0.0F && rightEnd >= rightPeak) {
            updateFuseCurves(3);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
            updateFuseCurves(2);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
        } else if (offsetX < 0.0F && leftEnd <= leftPeak) {
            updateFuseCurves(1);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
            updateFuseCurves(0);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
        } else {
            Logger.d(TAG, "drawMove other");
        }

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glFinish();
    }

    /**
     * Draws the growing circle in STARTDRAW with per-vertex colours, so the tint varies across the
     * circle instead of being uniform.
     */
    private void drawParticles(GL10 gl) {
        drawEdges(gl);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glColor4f(0.5F, 0.5F, 0.5F, 0.5F);
        // A circle that is still growing never counts as reaching an edge.
        openFlag = 0;

        int i;
        // radius / 0.19 cancels the 0.19 built into the tables; with radius 0.1 and offsetX 0.5,
        // vertex 0 lands at x = 0.6.
        for (i = 0; i < 80; ++i) {
            mVertexBuffer.put(2 * i, radius / 0.19F * innerCos[i] + offsetX);
            mVertexBuffer.put(2 * i + 1, radius / 0.19F * innerSin[i] + offsetY);
        }

        leftEnd = radius / 0.19F * innerCos[40] + offsetX;
        rightEnd = radius / 0.19F * innerCos[0] + offsetX;

        // Each vertex is tinted by its own x with alpha 0.5; the enabled colour array overrides
        // the glColor4f call above.
        for (i = 0; i < 80; ++i) {
            mColorBuffer.put(4 * i, getRedFactor(mVertexBuffer.get(2 * i)));
            mColorBuffer.put(4 * i + 1, getGreenFactor(mVertexBuffer.get(2 * i)));
            mColorBuffer.put(4 * i + 2, getBlueFactor(mVertexBuffer.get(2 * i)));
            mColorBuffer.put(4 * i + 3, 0.5F);
        }

        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 80);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
        gl.glFinish();
    }

    /**
     * Builds one bridge fan of 42 vertices in mVertexBuffer. Vertex 0 is the circle's end on the
     * centre line. Vertices 1 to 39 follow a quadratic Bezier from a point on the circle outline
     * toward the edge, vertex 40 is the exact end at the edge, and vertex 41 is the edge at the
     * centre line. It reads waveCoords, so updateWaveVertices must run first in the same frame,
     * and it records the points into fuseUpper or fuseLower.
     */
    private void updateFuseCurves(int whichSide) {
        boolean onRight = (whichSide & 2) != 0;
        boolean drawUpper = (whichSide & 1) != 0;
        float tangentX1;
        int i;

        int i1;
        float tangentX4;
        float tangentY4;
        // find the wave segment where the fuse curve leaves the circle
        if (onRight && drawUpper) {
            // Right upper: the threshold x is the larger of 0.06 inside rightPeak and 0.12 left of
            // the centre. Scanning from angle 0 upward, the first vertex left of it becomes the
            // contact point, and the vertex before it gives the tangent direction.
            tangentX1 = Math.max(rightPeak - OFFSET_TANGENT_VALUE, offsetX - OFFSET_SECANT_VALUE);
            i1 = 1;

            while (true) {
                if (i1 >= 80) {
                    break;
                }

                if (waveCoords[i1 * 2] + offsetX < tangentX1) {
                    curveY = waveCoords[i1 * 2 + 1] + offsetY;
                    curveX = waveCoords[i1 * 2] + offsetX;
                    prevCurveY = waveCoords[(i1 - 1) * 2 + 1] + offsetY;
                    prevCurveX = waveCoords[(i1 - 1) * 2] + offsetX;
                    break;
                }

                ++i1;
            }
        } else if (!onRight && drawUpper) {
            // Left upper: scan from index 40 (angle pi) toward index 1, taking the first vertex
            // right of the mirrored threshold; its neighbour with the next higher index supplies
            // the tangent.
            tangentX1 = Math.min(leftPeak + OFFSET_TANGENT_VALUE, offsetX + OFFSET_SECANT_VALUE);
            i1 = 0;

            while (true) {
                if (i1 >= 40) {
                    break;
                }

                if (waveCoords[2 * (40 - i1)] + offsetX > tangentX1) {
                    curveY = waveCoords[2 * (40 - i1) + 1] + offsetY;
                    curveX = waveCoords[2 * (40 - i1)] + offsetX;
                    prevCurveY = waveCoords[2 * (40 - i1) + 3] + offsetY;
                    prevCurveX = waveCoords[2 * (40 - i1) + 2] + offsetX;
                    break;
                }

                ++i1;
            }
        } else if (onRight) {
            // Right lower: scan down from index 79. Clamping the index to 78 keeps the neighbour
            // at index + 1 inside the 80-vertex table; at 79 the read of element 161 would fall
            // past the 160-float array.
            tangentX1 = Math.max(rightPeak - OFFSET_TANGENT_VALUE, offsetX - OFFSET_SECANT_VALUE);
            i1 = 0;

            while (true) {
                if (i1 >= 80) {
                    break;
                }

                if (waveCoords[2 * (79 - i1)] + offsetX < tangentX1) {
                    curveY = waveCoords[2 * Math.min(79 - i1, 78) + 1] + offsetY;
                    curveX = waveCoords[2 * Math.min(79 - i1, 78)] + offsetX;
                    prevCurveY = waveCoords[2 * Math.min(79 - i1, 78) + 3] + offsetY;
                    prevCurveX = waveCoords[2 * Math.min(79 - i1, 78) + 2] + offsetX;
                    break;
                }

                ++i1;
            }
        } else {
            // Left lower: scan from index 40 upward, with the neighbour at index - 1.
            tangentX1 = Math.min(leftPeak + OFFSET_TANGENT_VALUE, offsetX + OFFSET_SECANT_VALUE);
            i1 = 0;

            while (true) {
                if (i1 >= 40) {
                    break;
                }

                if (waveCoords[2 * (i1 + 40)] + offsetX > tangentX1) {
                    curveY = waveCoords[2 * (i1 + 40) + 1] + offsetY;
                    curveX = waveCoords[2 * (i1 + 40)] + offsetX;
                    prevCurveY = waveCoords[2 * (i1 + 40) - 1] + offsetY;
                    prevCurveX = waveCoords[2 * (i1 + 40) - 2] + offsetX;
                    break;
                }

                ++i1;
            }
        }


        if (onRight) {
            tangentX1 = -rightPeak;
        } else {
            tangentX1 = leftPeak;
        }

        // normalizedSpan is how far the circle's end has gone past the peak, as a share of the gap
        // between peak and edge. It is 0 when the end sits on the peak and 1 once it reaches the
        // edge. On the left, with leftPeak -0.95 and leftEnd -0.975, it is (0.05 - 0.025) / 0.05 =
        // 0.5.
        float normalizedSpan = (tangentX1 + 1.0F - Math.max(0.0F, (onRight ? -rightEnd : leftEnd) + 1.0F)) / (tangentX1 + 1.0F);
        // Cubing keeps the edge point's lift small until the end nears the edge: 0.5 gives 0.125 *
        // 0.06, about 0.0075, so edgeY sits 0.1075 from the centre line.
        float offsetSlope = normalizedSpan * normalizedSpan * normalizedSpan * 0.059999995F;
        edgeDirection = onRight ? 1.0F : -1.0F;
        edgeY = drawUpper ? offsetSlope + 0.1F + offsetY : -(offsetSlope + 0.1F) + offsetY;
        // A second point just inward from the edge point and nearer the centre line defines the
        // edge tangent; its slope is +20 or -20 depending on side and half.
        float offsetAnchorX = edgeDirection + (onRight ? -1 : 1) * OFFSET_SECANT_CONTROL;
        float offsetAnchorY = edgeY + (drawUpper ? -1 : 1) * OFFSET_TANGENT_CONTROL;
        // Slope of the wave segment at the contact point; a vertical segment is treated as slope
        // 0.
        float originalSlope = curveX - prevCurveX != 0.0F ? (curveY - prevCurveY) / (curveX - prevCurveX) : 0.0F;
        float deltaSlope = (edgeY - offsetAnchorY) / (edgeDirection - offsetAnchorX);
        // control point: intersection of the wave tangent and the edge tangent
        ctrlX = (originalSlope * curveX - edgeDirection * deltaSlope + edgeY - curveY) / (originalSlope - deltaSlope);
        ctrlY = lineY(ctrlX, curveX, originalSlope, curveY);

        // The fan hub is the circle's end clamped to the screen edge, on the centre line.
        tangentX4 = Math.min(rightEnd + 0.0F, 1.0F);
        tangentY4 = Math.max(leftEnd + 0.0F, -1.0F);
        tangentX1 = onRight ? tangentX4 : tangentY4;
        mVertexBuffer.put(0, tangentX1);
        mVertexBuffer.put(1, offsetY);
        // Only upper calls store the hub; fillFuseBuffer takes every x value from fuseUpper.
        if (drawUpper) {
            fuseUpper[0] = tangentX1;
            fuseUpper[1] = offsetY;
        }

        float startX = curveX;
        float startY = curveY;

        // quadratic Bezier from the wave contact point to the screen edge
        for (i = 1; i < 40; ++i) {
            // t runs from 0 to 0.95 in steps of 0.025, so vertex 1 is the contact point and vertex
            // 40 below supplies t = 1; at t = 0.5 the weights are 0.25, 0.5 and 0.25.
            float t = 0.025F * (float) (i - 1);
            float oneMinusT = 1.0F - t;
            float startWeight = (float) Math.pow(oneMinusT, 2.0);
            float ctrlWeight = 2.0F * t * oneMinusT;
            float endWeight = t * t;
            float x = ctrlX * ctrlWeight + startWeight * startX + edgeDirection * endWeight - 0.0F;
            float y = ctrlWeight * ctrlY + startWeight * startY + endWeight * edgeY - 0.0F;
            mVertexBuffer.put(2 * i, x);
            mVertexBuffer.put(2 * i + 1, y);
            if (drawUpper) {
                fuseUpper[2 * i] = x;
                fuseUpper[2 * i + 1] = y;
            } else {
                fuseLower[2 * i] = x;
                fuseLower[2 * i + 1] = y;
            }
        }

        // Vertex 40 is the Bezier end on the edge and vertex 41 is the edge on the centre line,
        // closing the fan back toward the hub.
        mVertexBuffer.put(80, edgeDirection);
        mVertexBuffer.put(81, edgeY);
        mVertexBuffer.put(82, onRight ? 1.0F : -1.0F);
        mVertexBuffer.put(83, offsetY);
        if (drawUpper) {
            fuseUpper[80] = edgeDirection;
            fuseUpper[81] = edgeY;
            fuseUpper[82] = onRight ? 1.0F : -1.0F;
            fuseUpper[83] = offsetY;
        } else {
            fuseLower[80] = edgeDirection;
            fuseLower[81] = edgeY;
            fuseLower[82] = onRight ? 1.0F : -1.0F;
            fuseLower[83] = offsetY;
        }

    }

    // y at x on the line through (x0, y0) with the given slope
    private float lineY(float x, float x0, float slope, float y0) {
        return slope * x - slope * x0 + y0;
    }

    /**
     * Rebuilds a bridge fan for the OPENDRAW squeeze from the stored fuse arrays, pulling each x
     * toward its edge by fuseScale (not below 0.5). An extra shift of 0.19 * (0.5 - fuseScale)
     * applies only once fuseScale drops under 0.5. Ordinals 2 to 5 are FUSE_Q1 to FUSE_Q4; y
     * values come from fuseUpper for Q1 and Q2 and from fuseLower for Q3 and Q4.
     */
    private void fillFuseBuffer(DrawWhere side) {
        float tmpScale;
        float yOffset;
        int i;

        switch (side.ordinal()) {
            case 2:
                for(i = 0; i <= 41; ++i) {
                    // The distance from the right edge is scaled: with fuseScale 0.84, x = 0.9
                    // becomes 1 - 0.1 * 0.84 = 0.916, clamped at 1.
                    float xCoord = 1.0F - fuseUpper[i * 2];
                    tmpScale = fuseScale > 0.5F ? fuseScale : 0.5F;
                    yOffset = 1.0F - fuseScale - 0.5F;
                    yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                    float newX = 1.0F - xCoord * tmpScale + yOffset * 0.19F;
                    if (newX >= 1.0F) {
                        newX = 1.0F;
                    }

                    mVertexBuffer.put(2 * i, newX);
                    mVertexBuffer.put(2 * i + 1, fuseUpper[2 * i + 1]);
                }
                break;
            // Mirror for the left edge: the distance from -1 is scaled and the result clamped at
            // -1.
            case 3:
                for(i = 0; i <= 41; ++i) {
                    float xCoord = fuseUpper[i * 2] + 1.0F;
                    tmpScale = fuseScale > 0.5F ? fuseScale : 0.5F;
                    yOffset = 1.0F - fuseScale - 0.5F;
                    yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                    float newX = xCoord * tmpScale - 1.0F - yOffset * 0.19F;
                    if (newX <= -1.0F) {
                        newX = -1.0F;
                    }

                    mVertexBuffer.put(2 * i, newX);
                    mVertexBuffer.put(2 * i + 1, fuseUpper[2 * i + 1]);
                }
                break;
            // Same as FUSE_Q2 but with lower-half y values.
            case 4:
                for(i = 0; i <= 41; ++i) {
                    float xCoord = fuseUpper[i * 2] + 1.0F;
                    tmpScale = fuseScale > 0.5F ? fuseScale : 0.5F;
                    yOffset = 1.0F - fuseScale - 0.5F;
                    yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                    float newX = xCoord * tmpScale - 1.0F - yOffset * 0.19F;
                    if (newX <= -1.0F) {
                        newX = -1.0F;
                    }

                    mVertexBuffer.put(2 * i, newX);
                    mVertexBuffer.put(2 * i + 1, fuseLower[2 * i + 1]);
                }
                break;
            // Same as FUSE_Q1 but with lower-half y values.
            case 5:
                for(i = 0; i <= 41; ++i) {
                    float xCoord = 1.0F - fuseUpper[i * 2];
                    tmpScale = fuseScale > 0.5F ? fuseScale : 0.5F;
                    yOffset = 1.0F - fuseScale - 0.5F;
                    yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                    float newX = 1.0F - xCoord * tmpScale + yOffset * 0.19F;
                    if (newX >= 1.0F) {
                        newX = 1.0F;
                    }

                    mVertexBuffer.put(2 * i, newX);
                    mVertexBuffer.put(2 * i + 1, fuseLower[2 * i + 1]);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Tint components fall linearly with distance from the centre column. At x = 0 all three are
     * 1, at x = ±1 they are 0.2, 0.8 and 0.95, and at x = 0.5 they are 0.6, 0.9 and 0.975.
     */
    public float getRedFactor(float offsetX) {
        return 1.0F - 0.8F * Math.abs(offsetX);
    }

    public float getGreenFactor(float offsetX) {
        return 1.0F - 0.2F * Math.abs(offsetX);
    }

    public float getBlueFactor(float offsetX) {
        return 1.0F - 0.05F * Math.abs(offsetX);
    }

    /**
     * Advances both edge pulses, then draws according to drawState; several branches also change
     * drawState, so one call can move the animation to its next phase.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        float rand;
        leftTime += 0.003F;
        // Triangle wave: it rises from 0 to the period and falls back to 0 over twice the period.
        // With period 0.06 it peaks after 20 frames and goes negative around frame 41, when a new
        // period in [0.04, 0.08) and a new centre y in [-0.2, 0.2) are drawn.
        rand = leftPeriod - Math.abs(leftTime - leftPeriod);
        leftPhaseShift = rand;
        if (rand < 0.0F) {
            leftPeriod = (float) (Math.random() / 25.0D + 0.04F);
            leftTime = 0.0F;
            leftWave = (float) (Math.random() / 2.5D - 0.2F);
        }

        rightTime += 0.003F;
        rand = rightPeriod - Math.abs(rightTime - rightPeriod);
        rightPhaseShift = rand;
        if (rand < 0.0F) {
            rightPeriod = (float) (Math.random() / 25.0D + 0.04F);
            rightTime = 0.0F;
            rightWave = (float) (Math.random() / 2.5D - 0.2F);
        }
        Logger.d(TAG, "onDrawFrame mDrawState = " + drawState.ordinal() + ", " + drawState.name());
        // Edges only; the texture and vertex arrays that drawEdges enabled are turned off again.
        if (drawState == DrawStates.NODRAW) {
            drawEdges(gl);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glFinish();
        } else if (drawState == DrawStates.DISDRAW) {
            // Fade: alpha steps down by 0.1 per frame with alpha blending, so from 1.0 the circle
            // lasts about nine frames before the else branch clears it and returns to NODRAW.
            if (fadeAlpha > 0.1F) {
                fadeAlpha -= 0.1F;
                drawEdges(gl);
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glEnable(GL10.GL_BLEND);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                gl.glColor4f(0.5F, 0.5F, 0.5F, fadeAlpha);
                updateWaveVertices();
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 80);
                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glDisable(GL10.GL_BLEND);
                gl.glFinish();
            } else {
                fadeAlpha = 0.0F;
                drawEdges(gl);
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glFinish();
                drawState = DrawStates.NODRAW;
            }
        } else if (drawState == DrawStates.STARTDRAW) {
            // Grow: radius climbs 0.01 per frame from the 0.1 set by setDrawState, taking about
            // nine frames to reach 0.19. It is then pinned at 0.19 and the state becomes MOVEDRAW.
            // startFade drops by 0.1 per frame once radius passes 0.1, floored at 0.
            if (radius < 0.19F) {
                radius += 0.01F;
                if (radius > 0.1F) {
                    startFade -= 0.1F;
                    if (startFade <= 0.0F) {
                        startFade = 0.0F;
                    }
                }

                drawParticles(gl);
            } else {
                radius = 0.19F;
                drawParticles(gl);
                drawState = DrawStates.MOVEDRAW;
            }
        } else if (drawState == DrawStates.OPENDRAW) {

            // Opening, phase 0: slide the centre by openStep toward the edge on its side; once
            // within one step it snaps to -1 or 1 and phase 1 begins. At offsetX -0.93 with step
            // 0.05 it moves to -0.98, then snaps to -1.
            if (openPhase != 1) {
                if (offsetX < 0.0F && offsetX > -1.0F) {
                    float nextX = offsetX - openStep;
                    if (offsetX + 1.0F <= openStep) {
                        openPhase = 1;
                        openSide = 0;
                        nextX = -1.0F;
                    }

                    offsetX = nextX;
                } else if (offsetX > 0.0F && offsetX < 1.0F) {
                    float nextX = offsetX + openStep;
                    if (1.0F - offsetX <= openStep) {
                        openPhase = 1;
                        openSide = 1;
                        nextX = 1.0F;
                    }

                    offsetX = nextX;
                } else if (offsetX <= -1.0F) {
                    openPhase = 1;
                    openSide = 0;
                    return;
                } else if (offsetX >= 1.0F) {
                    openPhase = 1;
                    openSide = 1;
                    return;
                } else {
                    Logger.i(TAG, "Do nothing");
                    return;
                }

                // The scales follow the new offsetX before drawWaves uses the outline.
                updateCurveScale();
                drawWaves(gl);
            } else if (fuseScale > 0.8F) {
                fuseScale -= 0.08F;
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
                gl.glEnable(GL10.GL_MULTISAMPLE);
                gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glColor4f(getRedFactor(offsetX), getGreenFactor(offsetX), getBlueFactor(offsetX), 0.5F);
                float tmpScale = 0.0F;
                int i;
                float xCoord;
                float yOffset;
                // On the left, tmpScale becomes the y of the first outline vertex whose squeezed x
                // reaches -1; it stays 0 if none does.
                if (openSide == 0) {
                    for(i = 0; i < 80; ++i) {
                        xCoord = fuseScale > 0.5F ? fuseScale : 0.5F;
                        yOffset = 1.0F - fuseScale - 0.5F;
                        yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                        if (waveCoords[i * 2] * xCoord + offsetX - yOffset * 0.19F <= -1.0F) {
                            tmpScale = waveCoords[i * 2 + 1];
                            break;
                        }
                    }
                }

                float newX;
                for(i = 0; i < 80; ++i) {
                    xCoord = fuseScale > 0.5F ? fuseScale : 0.5F;
                    newX = waveCoords[i * 2] * xCoord + offsetX;
                    float newY = waveCoords[i * 2 + 1] + offsetY;
                    // Left: vertices pushed past -1 are clamped to the edge and given a height of
                    // ±tmpScale around the centre, flattening that side into a straight edge
                    // segment. The right side only clamps x at 1.
                    if (openSide == 0) {
                        yOffset = 1.0F - fuseScale - 0.5F;
                        yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                        newX = newX - yOffset * 0.19F;
                        if (newX <= -1.0F) {
                            newX = -1.0F;
                        }

                        if (newX == -1.0F) {
                            if (newY >= offsetY) {
                                newY = offsetY + tmpScale;
                            } else {
                                newY = offsetY - tmpScale;
                            }
                        }
                    } else {
                        yOffset = 1.0F - fuseScale - 0.5F;
                        yOffset = yOffset > 0.0F ? yOffset : 0.0F;
                        newX += yOffset * 0.19F;
                        if (newX >= 1.0F) {
                            newX = 1.0F;
                        }
                    }

                    mVertexBuffer.put(2 * i, newX);
                    mVertexBuffer.put(2 * i + 1, newY);
                }

                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 80);
                // Bridges are redrawn from the stored fuse arrays on the side the circle went to.
                if (offsetX > 0.0F) {
                    fillFuseBuffer(DrawWhere.FUSE_Q1);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
                    fillFuseBuffer(DrawWhere.FUSE_Q4);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
                } else if (offsetX < 0.0F) {
                    fillFuseBuffer(DrawWhere.FUSE_Q2);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
                    fillFuseBuffer(DrawWhere.FUSE_Q3);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 42);
                } else {
                    Logger.i(TAG, "Do nothing");
                }

                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glFinish();
            } else {
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
                gl.glEnable(GL10.GL_MULTISAMPLE);
                gl.glColor4f(0.4F, 0.8F, 0.4F, 0.5F);
                gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

                for(int i = 0; i < 164; ++i) {
                    mVertexBuffer.put(i, 0.0F);
                }

                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertexBuffer);
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 3);
                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glFinish();
            }

        } else {
            radius = 0.19F;
            drawWaves(gl);
        }
    }

    /**
     * Sets GL state, uploads the clock drawable as the edge texture, and precomputes the tables
     * and edge curves. If the bitmap cannot be decoded it returns early, leaving the tables and
     * peaks at their field values.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (gl == null) {
            return;
        }

        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        gl.glClearDepthf(1.0F);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        if (mContext != null) {
            mBitmap = BitmapFactory.decodeResource(mContext.getResources(), com.huawei.deskclock.R.drawable.clock);
        }

        if (mBitmap == null) {
            Logger.e(TAG, "onSurfaceCreated onSurfaceCreated mBitmap == null");
            return;
        }

        int[] textures = new int[1];
        int i;

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        // The texture stays bound to GL_TEXTURE_2D, and drawEdges relies on that binding.
        // Recycling the bitmap afterwards works because texImage2D has already copied its pixels
        // to GL.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        mBitmap.recycle();
        offsetY = 0.0F;
        offsetX = 0.0F;

        for(i = 1; i <= 65; ++i) {
            paddingBuffer[i] = 0.0F;
        }

        // i * 2 * pi / 80 is the angle of sample i, so the samples step by pi / 40; index 20 is
        // angle pi / 2 and index 40 is pi, the leftmost point.
        for(i = 0; i <= 80; ++i) {
            double angle = (float) ((float) (i * 2) * Math.PI / 80.0);
            outerSin[i] = amplitude * (float) Math.sin(angle);
            outerCos[i] = (float) Math.cos(angle);
        }

        for(i = 0; i < 80; ++i) {
            float innerAmplitude = amplitude * 0.19F;
            double angle = (float) ((float) (i * 2) * Math.PI / 80.0);
            innerSin[i] = innerAmplitude * (float) Math.sin(angle);
            innerCos[i] = (float) Math.cos(angle) * 0.19F;
        }

        drawState = DrawStates.NODRAW;
        leftPeriod = (float) (Math.random() / 200.0D + 0.015F);
        leftTime = 0.0F;
        rightPeriod = (float) (Math.random() / 200.0D + 0.015F);
        rightTime = 0.0F;
        // Initial quad centres lie in [-2.5, -2.0) with half-heights under 0.24, keeping the quads
        // below y = -1.76 until the first pulse ends and a centre in [-0.2, 0.2) is drawn.
        leftWave = (float) (Math.random() / 2.0D - 2.5D);
        rightWave = (float) (Math.random() / 2.0D - 2.5D);
        // Computes the Gaussian scales for the current offset (0 here) before building the edge
        // curves, which fixes leftPeak and rightPeak.
        updateCurveScale();
        buildFuseCurve(DrawWhere.LEFT_SIDE);
        buildFuseCurve(DrawWhere.RIGHT_SIDE);
    }

    /**
     * Sets each side's Gaussian width to 6 plus 6 times the squared distance of the centre from x
     * = -0.6 (left) or 0.6 (right), divided by 1.6 squared, so the width runs from 6 at that point
     * to 12 at the far edge. offsetX 0 gives 6 + 6 * 0.36 / 2.56 = 6.84375, norm about 0.0583 and
     * span about 0.6416.
     */
    private void updateCurveScale() {
        leftScale = (offsetX + 0.6F) * (offsetX + 0.6F) / 2.5600002F * 6.0F + 6.0F;
        rightScale = (offsetX - 0.6F) * (offsetX - 0.6F) / 2.5600002F * 6.0F + 6.0F;
        // The constant is 2 pi, so this is about 2.5066 and the norm is the peak height of a
        // normal density with that width.
        float sqrtTwoPi = (float) Math.sqrt(6.28318530717958647688D);
        float leftDenominator = leftScale * sqrtTwoPi;
        float rightDenominator = rightScale * sqrtTwoPi;
        if (leftDenominator != 0.0F) {
            leftNorm = 1.0F / leftDenominator;
        }

        if (rightDenominator != 0.0F) {
            rightNorm = 1.0F / rightDenominator;
        }

        // Span is scale * 3 / 32, so in buildFuseCurve each sample divided by scale is tmp * 3 /
        // 32, and the 65 samples reach ±3 widths whatever the scale.
        leftSpan = leftScale * 3.0F / 32.0F;
        rightSpan = rightScale * 3.0F / 32.0F;
    }

    /**
     * Copies the circle tables into waveCoords and mVertexBuffer. When the circle's end is within
     * 0.1 of the nearer peak, it bulges the side facing that peak. It then refreshes leftEnd and
     * rightEnd from the result; a centre at exactly 0 takes the left-side test.
     */
    private void updateWaveVertices() {
        float tmp;
        float waveX;
        float curveVal;
        int i;
        if (offsetX > 0.0F) {
            if (rightPeak - rightEnd <= 0.1F) {
                // The bulge grows from 0 at a gap of 0.1 to 0.05 when the end reaches or passes
                // the peak, and each right-half vertex moves out by that amount times cos cubed.
                // With a gap of 0.04 the bulge is 0.03: vertex 0 moves 0.03 and a vertex at cos
                // 0.5 moves 0.00375.
                tmp = (0.1F - (rightPeak - rightEnd > 0.0F ? rightPeak - rightEnd : 0.0F)) * 0.05F / 0.1F;

                for(i = 0; i < 80; ++i) {
                    waveX = (innerCos[i] > 0.0F ? innerCos[i] : 0.0F) / 0.19F;
                    curveVal = tmp * waveX * waveX * waveX;
                    waveCoords[2 * i] = innerCos[i] + curveVal;
                    waveCoords[2 * i + 1] = innerSin[i];
                    mVertexBuffer.put(2 * i, waveCoords[2 * i] + offsetX);
                    mVertexBuffer.put(2 * i + 1, waveCoords[2 * i + 1] + offsetY);
                }
            } else {
                for(i = 0; i < 80; ++i) {
                    waveCoords[2 * i + 1] = innerSin[i];
                    waveCoords[2 * i] = innerCos[i];
                    mVertexBuffer.put(2 * i, innerCos[i] + offsetX);
                    mVertexBuffer.put(2 * i + 1, innerSin[i] + offsetY);
                }
            }
        } else if (leftEnd - leftPeak <= 0.1F) {
            tmp = (0.1F - (leftEnd - leftPeak > 0.0F ? leftEnd - leftPeak : 0.0F)) * 0.05F / 0.1F;

            for(i = 0; i < 80; ++i) {
                waveX = Math.abs(innerCos[i] < 0.0F ? innerCos[i] : 0.0F) / 0.19F;
                curveVal = tmp * waveX * waveX * waveX;
                waveCoords[2 * i] = innerCos[i] - curveVal;
                waveCoords[2 * i + 1] = innerSin[i];
                mVertexBuffer.put(2 * i, waveCoords[2 * i] + offsetX);
                mVertexBuffer.put(2 * i + 1, waveCoords[2 * i + 1] + offsetY);
            }
        } else {
            for(i = 0; i < 80; ++i) {
                waveCoords[2 * i] = innerCos[i];
                waveCoords[2 * i + 1] = innerSin[i];
                mVertexBuffer.put(2 * i, innerCos[i] + offsetX);
                mVertexBuffer.put(2 * i + 1, innerSin[i] + offsetY);
            }
        }

        // Index 80 is the x of vertex 40 (angle pi) and index 0 is the x of vertex 0, both after
        // any bulge.
        leftEnd = waveCoords[80] + offsetX;
        rightEnd = waveCoords[0] + offsetX;
    }

    /**
     * Builds one edge curve as 65 Gaussian samples fanned from the edge point (±1, offsetY) and
     * records its tip in leftPeak or rightPeak. The samples go both to mVertexBuffer and to
     * leftCurve or rightCurve. It uses leftScale, leftNorm and leftSpan (or the right ones), so
     * updateCurveScale must run before it.
     */
    private void buildFuseCurve(DrawWhere side) {
        switch (side.ordinal()) {
            case 0:
                mVertexBuffer.put(0, -1.0F);
                mVertexBuffer.put(1, offsetY);
                leftCurve[0] = -1.0F;
                leftCurve[1] = offsetY;

                for(int j = 1; j <= 65; ++j) {
                    // tmp runs from -32 to 32 with the tip at j = 33; each step is 0.0140625 in y,
                    // so the curve spans offsetY ± 0.45.
                    float tmp = (float) (j - 32 - 1);
                    float curveX = tmp * leftSpan;
                    // Since span is scale * 3 / 32, this equals -(tmp * 0.09375) squared, reaching
                    // -9 at the ends.
                    leftExp = -curveX * curveX / (leftScale * leftScale);
                    // x sits 0.005 outside the edge plus the Gaussian height, clamped to -1; with
                    // norm 0.0583 the tip is about -0.9467. The next line adds and subtracts 1,
                    // leaving the value unchanged apart from rounding.
                    float curveY = leftNorm * (float) Math.exp(leftExp) - 1.0F - 0.005F;
                    curveY = curveY > -1.0F ? curveY : -1.0F;
                    curveY = curveY + 1.0F - 1.0F;
                    if (j == 33) {
                        leftPeak = curveY;
                    }

                    mVertexBuffer.put(2 * j, curveY);
                    mVertexBuffer.put(2 * j + 1, offsetY + tmp * 0.0140625F);
                    leftCurve[2 * j] = curveY;
                    leftCurve[2 * j + 1] = offsetY + tmp * 0.0140625F;
                }
                break;
            case 1:
                mVertexBuffer.put(0, 1.0F);
                mVertexBuffer.put(1, offsetY);
                rightCurve[0] = 1.0F;
                rightCurve[1] = offsetY;

                for(int i = 1; i <= 65; ++i) {
                    float tmp = (float) (i - 32 - 1);
                    float curveX = tmp * rightSpan;
                    rightExp = -curveX * curveX / (rightScale * rightScale);
                    // Mirror of the left: the tip sits at 1.005 - rightNorm, about 0.9467 for
                    // offsetX 0, and any value more than 1e-6 above 1 is clamped to 1.
                    float curveY = 1.0F - rightNorm * (float) Math.exp(rightExp) + 0.005F;
                    curveY = curveY - 1.0F > 1.0E-6F ? 1.0F : curveY;
                    if (i == 33) {
                        rightPeak = curveY;
                    }

                    mVertexBuffer.put(2 * i, curveY);
                    mVertexBuffer.put(2 * i + 1, offsetY + tmp * 0.0140625F);
                    rightCurve[2 * i] = curveY;
                    rightCurve[2 * i + 1] = offsetY + tmp * 0.0140625F;
                }
        }

    }

    /**
     * Requests a phase change. A DISDRAW request becomes OPENDRAW when the last drawn circle had
     * reached an edge peak (openFlag 1), restarting the push and squeeze; otherwise DISDRAW resets
     * the fade alpha to 1. STARTDRAW resets the radius to 0.1 and startFade to 1, and other states
     * are stored as given.
     */
    public void setDrawState(DrawStates state) {
        Logger.d(TAG, "setDrawState mOpenFlag = "  + openFlag + " tmpDrawState = " + state.name());
        if (state == DrawStates.DISDRAW && openFlag == 1) {
            openStep = 0.05F;
            drawState = DrawStates.OPENDRAW;
            openPhase = 0;
            fuseScale = 1.0F;
        } else {
            if (state == DrawStates.DISDRAW && openFlag == 0) {
                fadeAlpha = 1.0F;
            } else if (state == DrawStates.STARTDRAW) {
                radius = 0.1F;
                drawState = state;
                startFade = 1.0F;
                return;
            }

            drawState = state;
        }
    }

    /**
     * Converts a pixel position to normalized coordinates with y flipped so up is positive: on a
     * 1080 by 1920 surface, (810, 480) becomes (0.5, 0.5). It needs onSurfaceChanged to have set
     * the half sizes; while they are 0 the float division gives infinite or NaN offsets.
     * updateCurveScale refreshes the widths, but the edge curves and peaks are not rebuilt here.
     */
    public void setOffset(float centerX, float centerY) {
        offsetX = (centerX - halfWidth) / halfWidth;
        offsetY = (halfHeight - centerY) / halfHeight;
        updateCurveScale();
    }

    /**
     * Only records half the width and height, for use by setOffset.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        halfWidth = 1.0F * (float) width / 2.0F;
        halfHeight = 1.0F * (float) height / 2.0F;
    }
}
