/*
 * Holds a ball's center, radius and Path for one PanelRenderer; the constructor stores the owner
 * and the radius, and the center starts at zero.
 */
package com.android.deskclock.smartcover;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

class PortBallState
{
  final PanelRenderer owner;
  float centerX;
  float centerY;
  float radius;
  private Path path;

  PortBallState(PanelRenderer paramPanelRenderer, float paramFloat)
  {
    this.owner = paramPanelRenderer;
    new PointF();
    new PointF();

    new PointF();
    new RectF();
    this.path = new Path();
    this.radius = paramFloat;
  }
}
