/*
 * Draws one ball of the animator rotated by the owner's rotationAngle around the circle centre.
 * The ball is drawn as a plain circle in mBallPaint, or through drawBezier when mDrawBezier is
 * set. save and restore keep the rotation from carrying over to later drawing, and a null canvas
 * draws nothing.
 */
package com.android.deskclock.alarmclock;

import android.graphics.Canvas;
import android.graphics.PointF;

class RotatingBall extends MetaBallPath.Ball {
    final MetaBallPathAnimator owner;

    RotatingBall(MetaBallPathAnimator owner, float cx) {
        super(owner, cx);
        this.owner = owner;
    }

    @Override // com.android.deskclock.alarmclock.MetaBallPath.Ball
    public void draw(Canvas canvas) {
        if (canvas != null) {
            boolean drawBezier = this.mDrawBezier;
            canvas.save();
            if (!drawBezier) {
                canvas.rotate((float) this.owner.rotationAngle, this.owner.mCenterCircle.x, this.owner.mCenterCircle.y);
                canvas.drawCircle(this.mCx, this.mCy, this.mRadius, this.owner.mBallPaint);
            } else {
                canvas.rotate((float) this.owner.rotationAngle, this.owner.mCenterCircle.x, this.owner.mCenterCircle.y);
                drawBezier(canvas);
            }
            canvas.restore();
        }
    }
}
