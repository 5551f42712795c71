/*
 * Hosts the comet launch effect on a transparent, top-layer GL surface that redraws only on
 * request, and feeds CometLaunchRenderer from two animations. A CometLaunchAnimator reports comet
 * frames through the callback field. The callback passes them to the renderer, reads the looping
 * circle ValueAnimator for the circle radius, and requests a render. Pixel inputs become shader
 * units by multiplying by 2 and dividing by the shorter view edge, so they need a laid-out size.
 * Size changes and setLaunchDirection recompute the direction shift, and start() derives the comet
 * parameters from the current size before launching both animators.
 */
package com.huawei.hwwave.cometanim;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.huawei.hwwave.animator.CometLaunchAnimator;
import com.huawei.hwwave.animator.CometLaunchAnimator.AnimationFrameCallback;

/**
 * 彗星发射动画视图，中心圆在动画期间循环缩放，彗星按设定方向发射。
 */
public class CometLaunchView extends GLSurfaceView implements Animatable {
    /**
     * 发射动画方向
     */
    public enum LaunchDirection {
        UNSPECIFIED(0),
        UP(1),
        DOWN(2),
        LEFT(3),
        RIGHT(4),
        VERTICAL(5);

        private final int index;

        LaunchDirection(int index) {
            this.index = index;
        }

        public int getValue() {
            return index;
        }
    }

    private static final String TAG = "CometLaunchView";
    private static final float DEFAULT_RADIUS = 1f;
    private static final int MILLI_SEC_IN_SEC = 1000;
    /**
     * Seek requests closer than this many milliseconds to the circle's current play time are
     * ignored.
     */
    private static final int MIN_PROGRESS_GAP = 5;
    private static final float MIN_RADIUS = 0.85f;
    private static final float DEFAULT_MAX_SHIFT = 1f;
    // 默认长度为5
    private static final int DEFAULT_COMET_LEN = 5;
    private static final float DEFAULT_COMET_RADIUS = 25.0f;
    private static final int VERSION_300 = 0x00000003;
    private static final int DEFAULT_GL_SIZE = 2;
    private static final int CHANNEL_BITS_WIDTH = 8;
    private static final int DEPTH_BITS_WIDTH = 16;

    private static final boolean IS_DEBUG = false;

    private static final int VERTICAL = 1;

    private final Context currentContext;
    CometLaunchRenderer cometLaunchRenderer;
    private final CometLaunchAnimator animator;
    /**
     * Comet travel in shader units; it stays at 1 unless start() finds a positive distance.
     */
    private float maxShift = DEFAULT_MAX_SHIFT;
    // 默认长度为5
    private int cometMaxMulti = DEFAULT_COMET_LEN;
    private LaunchDirection direction = LaunchDirection.UNSPECIFIED;
    private float distance = 0.0f;

    private final AnimationFrameCallback callback = new AnimationFrameCallback() {
        @Override
        public void doAnimationFrame(int showCometNum, float[] radiusScales, float[] translates, float[] alphas,
            float[] lengths) {
            if (cometLaunchRenderer == null) {
                return;
            }

            cometLaunchRenderer.updateCometInfo(showCometNum, radiusScales, translates, alphas, lengths);
            // The circle radius follows the circle animator rather than the comet animator, and
            // its value is read on every comet frame.
            float startValue = (Float) circleAnimator.getAnimatedValue();
            // When the animated value reads 0, the radius comes from the interpolator at fraction
            // 0, mapped into 0.85..1; e.g. an interpolation of 0 gives 0.85 and 0.5 gives 0.925.
            if (startValue == 0) {
                cometLaunchRenderer.setCircleStartRadius(
                        circleAnimator.getInterpolator().getInterpolation(0) * (DEFAULT_RADIUS - MIN_RADIUS)
                                + MIN_RADIUS);
            }
            // While the circle animator runs, its value overrides any radius set earlier,
            // including one from setCircleRadius.
            if (circleAnimator.isRunning()) {
                cometLaunchRenderer.setCircleStartRadius(startValue);
            }
            // Needed because the view renders only when dirty; without it the new frame data would
            // not be drawn.
            requestRender();
        }

        @Override
        public void onAnimationEnd() {
            if (cometLaunchRenderer == null) {
                return;
            }
            cometLaunchRenderer.clear();
            Log.d(TAG, "onAnimationEnd");
            requestRender();
        }
    };

    final ValueAnimator circleAnimator;

    public CometLaunchView(Context context) {
        this(context, null);
    }

    public CometLaunchView(Context context, AttributeSet attr) {
        super(context, attr);
        initGlRender(context);

        animator = new CometLaunchAnimator(callback);

        // Loops forever with RESTART, so the circle keeps pulsing until stop() ends it. The
        // renderer starts at MIN_RADIUS for both the default and the start radius.
        circleAnimator = ValueAnimator.ofFloat(MIN_RADIUS, DEFAULT_RADIUS);
        cometLaunchRenderer.setCircleDefaultRadius(MIN_RADIUS);
        cometLaunchRenderer.setCircleStartRadius(MIN_RADIUS);
        circleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        circleAnimator.setRepeatMode(ValueAnimator.RESTART);

        currentContext = context;
    }

    /**
     * Returns at once before layout. Otherwise it sends the direction and a startShift to the
     * renderer and seeds an empty frame. For a sideways launch on a 1080 by 1920 view the ratio is
     * 1920 / 1080 ≈ 1.778, so startShift ≈ 0.778; UNSPECIFIED and VERTICAL keep 0.
     */
    private void initDirection(int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        float startShift = 0f;
        if (direction != LaunchDirection.UNSPECIFIED && direction != LaunchDirection.VERTICAL) {
            float aspectRatio = (float) Math.max(width, height) / Math.min(width, height);
            startShift = aspectRatio - DEFAULT_MAX_SHIFT;
        }
        cometLaunchRenderer.setDirection(direction, startShift);
        // Only UP, DOWN and VERTICAL set an orientation here; other directions leave the
        // renderer's current orientation unchanged.
        if (direction == LaunchDirection.UP || direction == LaunchDirection.DOWN
                || direction == LaunchDirection.VERTICAL) {
            cometLaunchRenderer.setOrientation(VERTICAL);
        }
        // A zero count with zero-filled arrays gives the renderer non-null arrays, so its draw
        // step is no longer skipped, and the call also requests a render.
        callback.doAnimationFrame(0, new float[] {0f, 0f, 0f}, new float[] {0f, 0f, 0f}, new float[] {0f, 0f, 0f},
            new float[] {0f, 0f, 0f});
    }

    private void initGlRender(Context context) {
        int redWidth = CHANNEL_BITS_WIDTH;
        int greenWidth = CHANNEL_BITS_WIDTH;
        int blueWidth = CHANNEL_BITS_WIDTH;
        int alphaWidth = CHANNEL_BITS_WIDTH;
        int stencilWidth = 0;
        // The client version and config chooser must be set before setRenderer, and setRenderMode
        // relies on the GL thread that setRenderer creates, so this order is required.
        setEGLContextClientVersion(VERSION_300);
        // Uses 8 bits per colour and alpha channel, 16 depth bits and no stencil. With the
        // RGBA_8888 holder format and top Z order, transparent pixels show the content beneath the
        // view.
        setEGLConfigChooser(redWidth, greenWidth, blueWidth, alphaWidth, DEPTH_BITS_WIDTH, stencilWidth);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setZOrderOnTop(true);
        cometLaunchRenderer = new CometLaunchRenderer(context);
        setRenderer(cometLaunchRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public boolean isRunning() {
        // True only when both animators run, so start() proceeds whenever either one has stopped.
        return animator.isRunning() && circleAnimator.isRunning();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {
        Log.i(TAG, "onSizeChanged width:" + width + " height:" + height);
        initDirection(width, height);
    }

    /**
     * 设置圆冲出的颜色
     *
     * @param circleColor 圆颜色值
     */
    public void setCircleColor(int circleColor) {
        cometLaunchRenderer.setCircleColor(circleColor);
    }

    /**
     * 设置圆动画持续时间
     *
     * @param durationTime 动画持续时间，单位: 毫秒
     */
    public void setCircleDuration(long durationTime) {
        circleAnimator.setDuration(durationTime);
    }

    /**
     * 设置圆动画插值器
     *
     * @param interpolator 插值器
     */
    public void setCircleInterpolator(TimeInterpolator interpolator) {
        circleAnimator.setInterpolator(interpolator);
    }

    /**
     * 设置中心圆起始时的半径，单位：像素
     *
     * @param circleRadius 圆起始半径值
     */
    public void setCircleRadius(float circleRadius) {
        if (circleRadius < 0) {
            Log.e(TAG, "set circle radius error, radius is " + circleRadius);
            return;
        }

        // Pixels become shader units via 2 / short edge, e.g. a 54 px radius on a 1080 px short
        // edge becomes 0.1; a view without a size is rejected.
        float minWidth = Math.min(getWidth(), getHeight());
        if (minWidth == 0) {
            Log.e(TAG, "set circle radius error, short edge is zero.");
            return;
        }
        cometLaunchRenderer.setCircleStartRadius(circleRadius * 2 / minWidth);
        requestRender();
    }

    /**
     * 设置中心圆起始时的相对位置，单位：像素
     *
     * @param tranX 圆相对中心位置x轴方向移动
     * @param tranY 圆相对中心位置y轴方向移动
     */
    public void setCircleTranslation(float tranX, float tranY) {
        float minWidth = Math.min(getWidth(), getHeight());
        if (minWidth == 0) {
            Log.e(TAG, "set circle translation error, short edge is zero.");
            return;
        }
        // E.g. a 108 px shift on a 1080 px short edge becomes 0.2.
        cometLaunchRenderer.setCircleTranslation(tranX * 2 / minWidth, tranY * 2 / minWidth);
        requestRender();
    }

    /**
     * 设置彗星轨迹的运动距离，单位：像素
     *
     * @param cometDistance 彗星轨迹的运动距离
     */
    public void setCometDistance(float cometDistance) {
        this.distance = cometDistance;
    }

    /**
     * 设置彗星最大倍数
     *
     * @param cometMaxMulti 彗星最大倍数
     */
    public void setCometMaxMulti(int cometMaxMulti) {
        this.cometMaxMulti = cometMaxMulti;
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setCurrentPlayTime(long progress) {
        // E.g. at 1000 ms, a request for 1003 ms is dropped while one for 1005 ms is applied.
        if (Math.abs(circleAnimator.getCurrentPlayTime() - progress) < MIN_PROGRESS_GAP) {
            return;
        }
        circleAnimator.setCurrentPlayTime(progress);
    }

    /**
     * 设置每秒刷新次数
     *
     * @param fps 每秒刷新次数
     */
    public void setFps(int fps) {
        if (fps <= 0) {
            // fps不大于0时动画无法执行
            Log.e(TAG, "Fps can not less than 0");
            return;
        }
        // Integer division, so 60 fps gives a 16 ms interval and any fps above 1000 gives 0.
        animator.setAnimInterval(MILLI_SEC_IN_SEC / fps);
    }

    /**
     * 设置圆入场方向
     *
     * @param launchDirection 入场方向 null表示圆在最中间 四个方向
     *                        LaunchDirection.UP、LaunchDirection.DOWN、LaunchDirection.RIGHT、LaunchDirection.LEFT
     */
    public void setLaunchDirection(LaunchDirection launchDirection) {
        // A null direction centres the circle; the renderer gets the new direction at once.
        if (launchDirection == null) {
            direction = LaunchDirection.UNSPECIFIED;
        } else {
            direction = launchDirection;
        }
        // Before layout the width or height is 0 and initDirection returns at once; onSizeChanged
        // applies the direction later.
        initDirection(getWidth(), getHeight());
    }

    /**
     * 设置圆动画开始时的延迟。
     *
     * @param startDelay 动画启动之前要等待的毫秒数。
     */
    public void setStartDelay(long startDelay) {
        circleAnimator.setStartDelay(startDelay);
    }

    @Override
    public void start() {
        if (isRunning()) {
            Log.w(TAG, "Start comet animator failed, animator is running.");
            return;
        }

        int width = getWidth();
        int height = getHeight();
        int minWidth = Math.min(width, height);
        if (minWidth <= 0) {
            Log.e(TAG, "Start comet animator failed, shortEdge <= 0.");
            return;
        }
        // E.g. a distance of 540 px on a 1080 px short edge gives maxShift 1.0.
        if (distance > 0) {
            maxShift = distance * 2 / minWidth;
        }
        DisplayMetrics m = currentContext.getResources().getDisplayMetrics();
        // Converts the 25 dp comet radius to pixels for this display and divides it by the short
        // edge, without the factor 2 used elsewhere; at density 3 on a 1080 px edge this gives 75
        // / 1080 ≈ 0.069.
        float cometRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_COMET_RADIUS, m) / minWidth;

        animator.setCometParams(maxShift, cometMaxMulti, cometRadius);
        animator.start();
        circleAnimator.start();
        Log.i(TAG, "start comet animation, params (maxShift " + maxShift + ", cometMaxMulti " + cometMaxMulti
                + ", cometRadius " + cometRadius + ")");
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop comet animation");
        animator.stop();
        // end() moves the looping circle animator to its end value and stops it.
        circleAnimator.end();
    }
}
