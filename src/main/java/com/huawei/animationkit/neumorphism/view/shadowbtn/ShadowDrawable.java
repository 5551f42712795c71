/*
 * Base Drawable that stores shadow radii and offsets and works out how far the shadow reaches past
 * the shape. It then insets the shape within its bounds by that amount. Every setter and
 * onBoundsChange mark the layout dirty, and getShapeRect recomputes its cached rect only while
 * dirty. The owning views' onMeasure also reads the extent methods to reserve room around the
 * border size.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

abstract class ShadowDrawable extends Drawable {
  /**
   * Three padding candidates are built from these fields. The first pairs
   * shadowOffsetXSpread/YSpread with shadowRadius, the second pairs shadowOffsetX/Y with
   * cornerRadius, and the third pairs shadowOffsetXOverride/YOverride with cornerSpread.
   */
  private float shadowOffsetX, shadowOffsetY;
  private float cornerRadius, cornerSpread;
  private float shadowRadius;
  private float shadowOffsetXOverride, shadowOffsetYOverride;
  private float shadowOffsetXSpread, shadowOffsetYSpread;

  /**
   * Cached inset rect, valid only while boundsDirty is false.
   */
  private Rect boundsRect;
  private boolean boundsDirty;

  /**
   * Round is used unless setShapeType says otherwise.
   */
  private BaseDrawable$ShapeType shapeType = BaseDrawable$ShapeType.Round;

  /**
   * Recomputes the rect only when bounds or a shadow value changed since the last call. Otherwise
   * it copies the cache.
   */
  protected RectF getShapeRect() {
    if (boundsDirty) {
      Rect bounds = getBounds();

      int leftShadowExtent = getLeftShadowExtent();
      int rightShadowExtent = getRightShadowExtent();
      int shadowExtent = Math.max(leftShadowExtent, rightShadowExtent);

      // The inset is capped at half the shorter side so the rect can never invert. At the cap, a
      // Round shape shrinks to a single point.
      int reserveBounds = Math.min(bounds.width(), bounds.height()) / 2;
      shadowExtent = Math.min(reserveBounds, shadowExtent);

      // Example: bounds of 0,0,200,100 with an extent of 16. Round gives cx 100, cy 50 and r 50 -
      // 16 = 34, so 66,16,134,84. Rectangle gives 16,16,184,84.
      if (shapeType == BaseDrawable$ShapeType.Round) {
        int cx = bounds.left + bounds.width() / 2;
        int cy = bounds.top + bounds.height() / 2;
        int r = Math.min(bounds.width(), bounds.height()) / 2 - shadowExtent;
        boundsRect = new Rect(cx - r, cy - r, cx + r, cy + r);
      } else {
        boundsRect = new Rect(
            bounds.left + shadowExtent,
            bounds.top + shadowExtent,
            bounds.right - shadowExtent,
            bounds.bottom - shadowExtent);
      }

      boundsDirty = false;
    }

    // Returns a new RectF on each call, so callers can change it without affecting the cache.
    return new RectF(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // Bounds changes only mark the cache dirty. The new rect is computed lazily on the next
    // getShapeRect.
    boundsDirty = true;
  }

  /**
   * Radii count 1.2 times toward the padding. For example, radius 10 with offset 4 needs 4 + 12 =
   * 16 pixels.
   */
  private static final float SHADOW_SPREADING_SCALE = 1.2f;

  /**
   * Takes the largest of the three candidates built from the X-side values. The int cast
   * truncates, so 16.8 becomes 16.
   */
  public int getLeftShadowExtent() {
    float offsetXPad = Math.abs(shadowOffsetXSpread) + shadowRadius * SHADOW_SPREADING_SCALE;
    float offsetYPad = Math.abs(shadowOffsetX) + cornerRadius * SHADOW_SPREADING_SCALE;
    float overridePad = Math.abs(shadowOffsetXOverride) + cornerSpread * SHADOW_SPREADING_SCALE;
    return (int) Math.max(Math.max(offsetXPad, offsetYPad), overridePad);
  }

  /**
   * Same three-candidate maximum, built from the Y-side values.
   */
  public int getRightShadowExtent() {
    float offsetXPad = Math.abs(shadowOffsetYSpread) + shadowRadius * SHADOW_SPREADING_SCALE;
    float offsetYPad = Math.abs(shadowOffsetY) + cornerRadius * SHADOW_SPREADING_SCALE;
    float overridePad = Math.abs(shadowOffsetYOverride) + cornerSpread * SHADOW_SPREADING_SCALE;
    return (int) Math.max(Math.max(offsetXPad, offsetYPad), overridePad);
  }

  protected boolean isBoundsDirty() {
    return boundsDirty;
  }

  public void setCornerSpread(float cornerSpread) {
    this.cornerSpread = cornerSpread;
    this.boundsDirty = true;
  }

  public void setShadowOffsetOverride(float shadowOffsetXOverride, float shadowOffsetYOverride) {
    this.shadowOffsetXOverride = shadowOffsetXOverride;
    this.shadowOffsetYOverride = shadowOffsetYOverride;
    this.boundsDirty = true;
  }

  public void setCornerRadius(float cornerRadius) {
    this.cornerRadius = cornerRadius;
    this.boundsDirty = true;
  }

  public void setShadowOffsetSpread(float shadowOffsetX, float shadowOffsetY) {
    this.shadowOffsetX = shadowOffsetX;
    this.shadowOffsetY = shadowOffsetY;
    this.boundsDirty = true;
  }

  public void setShadowRadius(float shadowRadius) {
    this.shadowRadius = shadowRadius;
    this.boundsDirty = true;
  }

  public void setShadowOffset(float shadowOffsetXSpread, float shadowOffsetYSpread) {
    this.shadowOffsetXSpread = shadowOffsetXSpread;
    this.shadowOffsetYSpread = shadowOffsetYSpread;
    this.boundsDirty = true;
  }

  public void setShapeType(BaseDrawable$ShapeType shapeType) {
    this.shapeType = shapeType;
    this.boundsDirty = true;
  }
}
