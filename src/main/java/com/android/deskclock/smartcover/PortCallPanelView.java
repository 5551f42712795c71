/*
 * View that delegates drawing and animation to a PanelRenderer. It scales its stroke width, radius
 * and gap from dp to pixels, and passes start and end points to the renderer whenever its size
 * changes. It starts the renderer's animation when it gains window focus and draws through the
 * renderer on every frame.
 */
package com.android.deskclock.smartcover;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PortCallPanelView extends View implements PanelMarker
{
  private float strokeWidth = 4.0F;

  private float radius = 25.0F;

  private float gap = 39.0F;

  private PanelRenderer drawer = new PanelRenderer(getContext(), this);

  private PointF startPoint = new PointF();

  private PointF endPoint = new PointF();

  public PortCallPanelView(Context paramContext)
  {
    this(paramContext, null);
  }

  public PortCallPanelView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);

    float f = getResources().getDisplayMetrics().density;

    this.strokeWidth *= f;
    this.radius *= f;
    this.gap *= f;
  }

  public float getRadius()
  {
    return this.radius;
  }

  @Override
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
    if (paramBoolean)
      this.drawer.startAnimation();
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    this.drawer.draw(paramCanvas);
  }

  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);

    // For a 200×400 view at density 2 (radius 50, gap 78), the start point is (100, 320), which is
    // 80% of the way down, and the end point is (228, 200), offset right of center by radius plus
    // gap.
    int i = paramInt1 / 2;
    int j = paramInt2 / 2;
    int k = (int)(paramInt2 * 0.8F);

    this.startPoint.set(i, k);

    this.endPoint.set(i + this.radius + this.gap, j);

    this.drawer.setGeometry(this.startPoint, this.endPoint, this.radius, this.strokeWidth);
  }
}
