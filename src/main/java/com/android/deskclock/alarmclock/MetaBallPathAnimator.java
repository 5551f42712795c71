/*
 * Animates four balls that travel from the edge of a circle while shrinking to nothing, staggered
 * in time, and repeats until stopped. The first setPosition call stores the circle and ball
 * geometry and builds one AnimatorSet of move and radius animators. start does nothing until that
 * call, because the set is still null. AnimatorSetStartListener restarts the set whenever it ends,
 * unless mIsStopManual is true. On one small-cover size, the rotation used when drawing each
 * RotatingBall changes from -90 to 0 or 180.
 */
package com.android.deskclock.alarmclock;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;

import com.android.util.AppUtils;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.deskclock.R;

import java.util.ArrayList;
import java.util.List;

public class MetaBallPathAnimator extends MetaBallPath {
    /**
     * Read once when the class loads. The default is empty, so the cover-specific rotation applies
     * only when the property holds that exact value.
     */
    private static final String SMALL_COVER_SIZE = SystemPropertiesEx.get("ro.config.small_cover_size", "");
    private int ballGap;
    /**
     * Makes setPosition take effect only once; later calls with new coordinates are ignored.
     */
    private boolean initialized = false;
    int rotationAngle = -90;

    @Override // com.android.deskclock.alarmclock.MetaBallPath
    void setPosition(float[] array, float radiusCircle, float radiusBall) {
        float cx = array[0];
        float cy = array[1];
        float cx2 = array[2];
        float cy2 = array[3];
        if (!this.initialized) {
            this.initialized = true;
            this.mCenterCircle.set(cx, cy);
            this.mCenterBall.set(cx2, cy2);
            this.mRadiusCircle = radiusCircle;
            this.mRadiusBall = radiusBall;
            // mMetaLimit is three times the ball radius, for example 30 for a radius of 10.
            this.mMetaLimit = this.mRadiusBall * 3.0f;
            for (Ball ball : this.mBalls) {
                // Every ball starts on the y of the centre ball, so all movement is along x.
                ball.mCy = cy;
            }
            List<Animator> list = new ArrayList(8);
            ValueAnimator[] animMove = new ValueAnimator[4];
            ValueAnimator[] animRadius = new ValueAnimator[4];
            for (int i = 0; i < 4; i++) {
                // The first bound is the circle's right edge minus one ball radius. The second is
                // the centre ball's x moved left by ballGap per index, plus 250. For example, with
                // circle x 100, radius 50, ball radius 10, ball x 300 and gap 20, ball 2 gets 140
                // and 510. Balls 0 to 3 are indexed here, so mBalls must hold at least four.
                this.mBalls[i].setMoveRange((this.mCenterCircle.x + this.mRadiusCircle) - this.mRadiusBall, (this.mCenterBall.x - ((float) (this.ballGap * i))) + 250.0f);
                animMove[i] = ObjectAnimator.ofFloat(this.mBalls[i], "Cx", this.mBalls[i].getFrom(), this.mBalls[i].getTo());
                animMove[i].setDuration(900L);
                // Start delays of 0, 350, 700 and 1050 ms with 900 ms runs make one pass last 1950
                // ms after the set's own 200 ms delay.
                animMove[i].setStartDelay((long) (i * 350));
                animMove[i].setInterpolator(this.mInterpolatorMove);
                animMove[i].addUpdateListener(new BallAnimationUpdateListener(this, i));
                // Each ball's radius shrinks from the ball radius to 0 over the same delay and
                // duration as its move, so it vanishes as it arrives.
                animRadius[i] = ObjectAnimator.ofFloat(this.mBalls[i], "Radius", this.mRadiusBall, 0.0f);
                animRadius[i].setDuration(900L);
                animRadius[i].setStartDelay((long) (i * 350));
                animRadius[i].setInterpolator(new AccelerateInterpolator());
                list.add(animMove[i]);
                list.add(animRadius[i]);
            }
            this.mAnimatorSet = new AnimatorSet();
            this.mAnimatorSet.addListener(new AnimatorSetStartListener(this));
            this.mAnimatorSet.setStartDelay(200);
            this.mAnimatorSet.playTogether(list);
        }
    }

    public MetaBallPathAnimator(Context context, MetaBallCallback callback) {
        super(context, callback);
        this.ballGap = (int) context.getResources().getDimension(R.dimen.point_dst_gap);
        int i = 0;
        while (i < this.mBalls.length) {
            this.mBalls[i] = new RotatingBall(this, 0.0f);
            i++;
        }
        if ("_234x2363".equals(SMALL_COVER_SIZE)) {
            if (AppUtils.isCoverUpright()) {
                this.rotationAngle = 0;
            } else {
                this.rotationAngle = 180;
            }
        }
    }

    @Override // com.android.deskclock.alarmclock.MetaBallPath
    public void start() {
        // The flag is cleared before starting so the end listener keeps restarting the set; a set
        // that is already running is left alone.
        this.mIsStopManual = false;
        if (this.mAnimatorSet != null && !this.mAnimatorSet.isRunning()) {
            this.mAnimatorSet.start();
        }
    }

    @Override // com.android.deskclock.alarmclock.MetaBallPath
    public void stop() {
        // The flag is set before end so that the end callback this triggers sees it and does not
        // restart the set. end jumps the animators to their final values before cancel.
        this.mIsStopManual = true;
        if (this.mAnimatorSet != null && this.mAnimatorSet.isRunning()) {
            this.mAnimatorSet.end();
            this.mAnimatorSet.cancel();
        }
    }
}
