package com.android.deskclock.alarmclock;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The swipe ball: a centre circle from which small balls run out along x, shrinking as they go.
 * While a ball is near the circle the two are drawn joined ("metaball"). The run repeats 200 ms
 * after it ends until stop() is called.
 */
public class MetaBallPath {
    private static final long MOVE_DURATION = 900L;
    private static final long BALL_DELAY = 350L;
    private static final long FRAME_DELAY = 16L;

    PointF mCenterCircle = new PointF();
    PointF mCenterBall = new PointF();
    float mRadiusCircle;
    float mRadiusBall;
    float mMetaLimit;
    Ball[] mBalls = new Ball[4];
    TimeInterpolator mInterpolatorMove = new AccelerateDecelerateInterpolator();
    AnimatorSet mAnimatorSet;
    MetaBallCallback mCallback;
    Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Handler mHandler = new MetaBallPathHandler(this, null);
    boolean mIsStopManual;
    private final Path bridge = new Path();

    public MetaBallPath(Context context, MetaBallCallback callback) {
        this.mCallback = callback;
        this.mBallPaint.setColor(Color.WHITE);
        this.mBallPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mBalls.length; i++) {
            mBalls[i] = new Ball(this, 0.0f);
        }
    }

    /**
     * array holds the circle centre and the far point {cx, cy, cx2, cy2}. Each ball runs from the
     * circle's edge to the far point, one every 350 ms, shrinking to nothing.
     */
    void setPosition(float[] array, float radiusCircle, float radiusBall) {
        mCenterCircle.set(array[0], array[1]);
        mCenterBall.set(array[2], array[3]);
        mRadiusCircle = radiusCircle;
        mRadiusBall = radiusBall;
        mMetaLimit = radiusBall * 3.0f;
        List<Animator> animators = new ArrayList<>(mBalls.length * 2);
        for (int i = 0; i < mBalls.length; i++) {
            Ball ball = mBalls[i];
            ball.mCy = mCenterCircle.y;
            ball.setMoveRange(mCenterCircle.x + radiusCircle - radiusBall, mCenterBall.x);
            ValueAnimator move = ValueAnimator.ofFloat(ball.getFrom(), ball.getTo());
            move.setInterpolator(mInterpolatorMove);
            move.addUpdateListener(new BallCxUpdateListener(new WeakReference<>(ball), null));
            move.addListener(new BallStartListener(this, i));
            ValueAnimator shrink = ValueAnimator.ofFloat(radiusBall, 0.0f);
            shrink.setInterpolator(new AccelerateInterpolator());
            shrink.addUpdateListener(new BallRadiusUpdateListener(new WeakReference<>(ball), null));
            for (ValueAnimator animator : new ValueAnimator[]{move, shrink}) {
                animator.setDuration(MOVE_DURATION);
                animator.setStartDelay(i * BALL_DELAY);
                animators.add(animator);
            }
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.addListener(new MetaBallPathAnimationListener(this, null));
    }

    public void start() {
        mIsStopManual = false;
        if (mAnimatorSet != null && !mAnimatorSet.isStarted()) {
            mAnimatorSet.start();
        }
    }

    public void stop() {
        mIsStopManual = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    /**
     * Works out which balls are joined to the circle, asks for a redraw, and runs again next
     * frame while the run goes on.
     */
    void doUpdate() {
        for (int i = 0; i < mBalls.length; i++) {
            onBallAnimationStart(i);
        }
        if (mCallback != null) {
            mCallback.onUpdate();
        }
        if (mAnimatorSet != null && mAnimatorSet.isRunning() && !mIsStopManual) {
            mHandler.postDelayed(new MetaBallUpdateTask(this), FRAME_DELAY);
        }
    }

    /**
     * A ball is joined to the circle while the gap between their edges is under mMetaLimit.
     */
    void onBallAnimationStart(int index) {
        Ball ball = mBalls[index];
        float gap = Math.abs(ball.mCx - mCenterCircle.x) - mRadiusCircle - ball.mRadius;
        ball.mDrawBezier = ball.mRadius > 0.0f && gap < mMetaLimit;
    }

    /**
     * Draws the balls, and the centre circle when drawCircle is set.
     */
    public void draw(Canvas canvas, boolean drawCircle) {
        if (canvas == null) {
            return;
        }
        if (drawCircle) {
            canvas.drawCircle(mCenterCircle.x, mCenterCircle.y, mRadiusCircle, mBallPaint);
        }
        for (Ball ball : mBalls) {
            ball.draw(canvas);
        }
    }

    /**
     * One running ball. setCx and setRadius are public because ObjectAnimator finds them by name.
     */
    public static class Ball {
        final MetaBallPath path;
        float mCx;
        float mCy;
        float mRadius;
        boolean mDrawBezier;
        private float from;
        private float to;

        Ball(MetaBallPath path, float cx) {
            this.path = path;
            this.mCx = cx;
        }

        public void setCx(float cx) {
            this.mCx = cx;
        }

        public void setRadius(float radius) {
            this.mRadius = radius;
        }

        void setMoveRange(float from, float to) {
            this.from = from;
            this.to = to;
            this.mCx = from;
        }

        float getFrom() {
            return from;
        }

        float getTo() {
            return to;
        }

        public void draw(Canvas canvas) {
            if (mDrawBezier) {
                drawBezier(canvas);
            } else {
                canvas.drawCircle(mCx, mCy, mRadius, path.mBallPaint);
            }
        }

        /**
         * The ball and a neck to the centre circle: two curves from the circle's edge to the
         * ball's edge that pinch in the middle, thinner the further the ball is away.
         */
        void drawBezier(Canvas canvas) {
            canvas.drawCircle(mCx, mCy, mRadius, path.mBallPaint);
            float centerX = path.mCenterCircle.x;
            float centerY = path.mCenterCircle.y;
            float radius = path.mRadiusCircle;
            float gap = Math.abs(mCx - centerX) - radius - mRadius;
            float spread = path.mMetaLimit <= 0.0f ? 0.0f : Math.max(0.0f, 1.0f - gap / path.mMetaLimit);
            float side = Math.signum(mCx - centerX);
            double angle = Math.PI / 4 * spread;
            float circleX = centerX + side * radius * (float) Math.cos(angle);
            float circleY = radius * (float) Math.sin(angle);
            float ballX = mCx - side * mRadius * (float) Math.cos(angle);
            float ballY = mRadius * (float) Math.sin(angle);
            float midX = (circleX + ballX) / 2.0f;
            float neck = Math.min(circleY, ballY) * spread;
            Path bridge = path.bridge;
            bridge.reset();
            bridge.moveTo(circleX, centerY - circleY);
            bridge.quadTo(midX, mCy - neck, ballX, mCy - ballY);
            bridge.lineTo(ballX, mCy + ballY);
            bridge.quadTo(midX, mCy + neck, circleX, centerY + circleY);
            bridge.close();
            canvas.drawPath(bridge, path.mBallPaint);
        }
    }
}
