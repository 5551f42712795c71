/*
 * Frame layout that inflates a layout holding a PortCallPanelView and lets the user drag that
 * panel upward. A touch down records the raw Y position. A move shifts the panel up through a
 * negative top margin, with the start point clamped to the bottom of the visible rectangle
 * captured on window focus. On release, the panel snaps back to zero margin unless the upward drag
 * went past a threshold distance.
 */
package com.android.deskclock.smartcover;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import vendor.common.util.text.CurveMath;

import com.android.util.Logger;
import com.huawei.deskclock.R;

public class PortBallFrameView extends FrameLayout
{
  private PortCallPanelView panelView;

  private Rect visibleRect = new Rect();

  private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);

  private float touchStartY = 0.0F;

  /**
   * Upward drag needed to keep the panel where it was dragged; it starts at 0.140625 of display
   * height (2400 px gives 337.5) and may shrink on release.
   */
  private float distance;

  private int screenHeight = 1080;

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent == null) {
      return true;
    }
    float f1 = paramMotionEvent.getRawY();

    switch (paramMotionEvent.getAction())
    {
    // Cases 0, 1 and 2 are MotionEvent's down, up and move actions.
    case 0:
      this.touchStartY = f1;
      break;
    case 1:
      handleUpEvent(f1);
      break;
    case 2:
      float f2 = this.touchStartY;
      // A start point below the visible rectangle is pulled back to its bottom, but only once the
      // rectangle has been captured (bottom above zero).
      if ((f2 > this.visibleRect.bottom) && (this.visibleRect.bottom > 0))
        this.touchStartY = this.visibleRect.bottom;
      int i = (int)(f1 - this.touchStartY);
      // Only upward drags move the panel; downward offsets are ignored.
      if (i < 0) {
        this.layoutParams.setMargins(0, i, 0, 0);
        if (this.panelView != null) {
          this.panelView.setLayoutParams(this.layoutParams);
        }
      }
    }

    return true;
  }

  public PortBallFrameView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public PortBallFrameView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);

    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    View localView = localLayoutInflater.inflate(R.layout.port_boll_animation, this, true);

    this.panelView = ((PortCallPanelView)localView.findViewById(R.id.port_boll_ani));
    this.screenHeight = ((int)(this.screenHeight * 0.5F));
    this.distance = (getResources().getDisplayMetrics().heightPixels * 0.140625F);
  }

  @Override
  public void onWindowFocusChanged(boolean paramBoolean) {
    super.onWindowFocusChanged(paramBoolean);

    if (paramBoolean)
      getGlobalVisibleRect(this.visibleRect);
  }

  private void handleUpEvent(float paramFloat)
  {
    int i = this.visibleRect.height() - (int)(this.panelView.getRadius() + this.panelView.getRadius());

    Logger.d("CustPortBall", CurveMath.buildMessage("handleUpEvent animationHeight = ", i, ", mDistance = ").append(this.distance).toString());

    // Capped at the visible height minus the ball diameter, and the smaller value persists for
    // later releases.
    this.distance = this.distance < i ? this.distance : i;

    // With start 1500 and release 1100, the offset of -400 is below -337.5, so the panel stays
    // moved; shorter drags fall through to the reset.
    if (paramFloat - this.touchStartY < -this.distance)
      return;
    Logger.d("CustPortBall", "distance is too short.");

    this.layoutParams.setMargins(0, 0, 0, 0);
    if (this.panelView != null)
      this.panelView.setLayoutParams(this.layoutParams);
  }
}
