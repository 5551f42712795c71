package com.huawei.animationkit.neumorphism.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import resources.neumorphism.effects.attrs.EffectAttrs;

/**
 * 拟态效果的填充
 */
public class FillDrawable extends EffectDrawable {
    private int angle;
    private Bitmap bitmap;
    private int color1;
    private int color2;
    private int color3;
    /**
     * Starts as SOLID_COLOR with solidColor 0, which is fully transparent, until a setter or the
     * resource constructor changes it.
     */
    private FillDrawable$FillType fillType = FillDrawable$FillType.SOLID_COLOR;

    /**
     * 第一个渐变停
     */
    private float firstStop;

    /**
     * 最后一个渐变停
     */
    private float lastStop;

    /**
     * 中间渐变停
     */
    private float middleStop;
    private int solidColor;

    /**
     * Values within 1e-5 of zero count as 0. This matters because Math.sin(PI) is about 1.2e-16,
     * not 0, and the tolerance keeps 0°, 90°, 180° and 270° endpoints on the center line instead
     * of a corner.
     */
    private int sign(double d) {
        if (d <= -1.0E-5d || d >= 1.0E-5d) {
            return d < 0.0d ? -1 : 1;
        }
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // IMAGE is only set by the resource constructor, together with decoding the bitmap.
        if (this.fillType == FillDrawable$FillType.IMAGE) {
            Paint paint3 = getPaint();
            Bitmap bitmap = this.bitmap;
            float height = getScale();
            int height2 = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(height, height);
            // Makes a scaled copy on every draw. The copy can be the source itself, for example at
            // scale 1, so the source is only recycled when it differs.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height2, matrix, false);
            canvas.save();
            // Centers the scaled bitmap: a 200 px bitmap at scale 0.5 is 100 px wide and starts at
            // centerX - 50.
            canvas.translate(this.getCenterX() - (Integer.valueOf(createBitmap.getWidth()).floatValue() / 2.0f), (this.getCenterY()) - (Integer.valueOf(createBitmap.getHeight()).floatValue() / 2.0f));
            canvas.drawBitmap(createBitmap, new Matrix(), paint3);
            canvas.restore();
            if (createBitmap != this.bitmap && !createBitmap.isRecycled()) {
                createBitmap.recycle();
            }
        } else if (this.fillType == FillDrawable$FillType.SOLID_COLOR) {
            Paint paint4 = getPaint();
            BlurMaskFilter blurMaskFilter2;
            // Blur is applied only when both the radius and the scale are positive. The radius is
            // scaled, so 8 at scale 1.5 gives 12.
            if (getBlurRadius() <= 0.0f) {
                blurMaskFilter2 = null;
            } else if (getScale() <= 0.0f) {
                blurMaskFilter2 = null;
            } else {
                float blurRadius = getBlurRadius() * getScale();
                BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                blurMaskFilter2 = new BlurMaskFilter(blurRadius, blur);
            }
            paint4.setMaskFilter(blurMaskFilter2);
            // Clears any gradient shader that an earlier gradient draw left on the shared paint.
            paint4.setShader(null);
            paint4.setColor(this.solidColor);
            super.draw(canvas);
        } else {
            Paint paint5 = getPaint();
            BlurMaskFilter blurMaskFilter;
            if (getBlurRadius() <= 0.0f) {
                blurMaskFilter = null;
            } else if (getScale() <= 0.0f) {
                blurMaskFilter = null;
            } else {
                float blurRadius2 = getBlurRadius() * getScale();
                BlurMaskFilter.Blur blur2 = BlurMaskFilter.Blur.NORMAL;
                blurMaskFilter = new BlurMaskFilter(blurRadius2, blur2);
            }
            paint5.setMaskFilter(blurMaskFilter);
            // Opaque white because the paint's alpha also applies to the shader, so full alpha
            // keeps the gradient colors unchanged.
            paint5.setColor(Color.WHITE);

            // 将渐变角度吸附到矩形的边或对角线方向
            float degrees;
            // A square whose corner radius is at least about half its width is a circle, so any
            // angle is used as is.
            if (Math.abs(getWidth() - getHeight()) < 1.0f && getWidth() - (getCornerRadius() * 2.0f) < 1.0f) {
                degrees = this.angle;
            } else if (Math.abs(getWidth() - getHeight()) < 1.0f) {
                int angle = this.angle;
                float remainder = angle % 45;
                if (remainder < 0.0f) {
                    remainder += 45.0f;
                }
                degrees = angle - remainder;
                if (!(remainder < 22.5f)) {
                    degrees += 45.0f;
                }
            } else {
                // This is the angle between the vertical and the diagonal. For width 200 and
                // height 100 it is atan(2), about 63.43°, and f9 is about 26.57°.
                float floatValue = Double.valueOf(Math.toDegrees(Math.atan(getWidth() / getHeight()))).floatValue();
                float f9 = 90.0f - floatValue;
                // Normalizes the angle to [0, 360).
                float f10 = this.angle % 360;
                if (f10 < 0.0f) {
                    f10 += 360.0f;
                }
                float f11 = f10 % 90.0f;
                int i4 = (int) (f10 - f11) / 90;
                // In even quadrants the angle snaps to the quadrant start below half the diagonal
                // angle, to the diagonal up to the diagonal plus half of f9, and otherwise to the
                // next 90°. With the 200x100 example: below 31.7 gives 0, up to 76.7 gives 63.43,
                // and anything higher gives 90. Odd quadrants swap the two angles.
                if (i4 % 2 == 0) {
                    if (f11 < floatValue / 2.0f) {
                        degrees = i4 * 90;
                    } else if (!(f11 > (f9 / 2.0f) + floatValue)) {
                        degrees = floatValue + (i4 * 90);
                    } else {
                        degrees = (i4 + 1) * 90;
                    }
                } else if (f11 < f9 / 2.0f) {
                    degrees = i4 * 90;
                } else if (!(f11 > (floatValue / 2.0f) + f9)) {
                    degrees = (i4 * 90) + f9;
                } else {
                    degrees = (i4 + 1) * 90;
                }
            }
            // 0° starts the gradient at the top edge and 90° at the right edge, ending on the
            // opposite side. Each end starts at a corner arc's center on that side, or the edge
            // middle when the sign is 0.
            double radians = Math.toRadians(degrees);
            double d4 = radians + 3.141592653589793d;
            float cornerRadius = getCornerRadius();
            double startX = ((getWidth() / 2.0f) - cornerRadius) * sign(Math.sin(radians)) + getCenterX();
            double startY = getCenterY() - ((getHeight() / 2.0f) - cornerRadius) * sign(Math.cos(radians));
            double endX = ((getWidth() / 2.0f) - cornerRadius) * sign(Math.sin(d4)) + getCenterX();
            double endY = getCenterY() - ((getHeight() / 2.0f) - cornerRadius) * sign(Math.cos(d4));
            double d7 = cornerRadius;
            // Moves each end out by the corner radius along the direction, so a diagonal ends on
            // the rounded arc rather than the bounding corner.
            float floatValue2 = Double.valueOf(startX + Math.sin(radians) * d7).floatValue();
            float f = Double.valueOf(startY - Math.cos(radians) * d7).floatValue();
            float floatValue4 = Double.valueOf(endX + Math.sin(d4) * d7).floatValue();
            float f2 = Double.valueOf(endY - Math.cos(d4) * d7).floatValue();
            // Ordinal 1 uses color1 and color3, ordinal 2 adds color2 in the middle, and any other
            // ordinal gives a flat solidColor gradient.
            int ordinal = this.fillType.ordinal();
            int[] iArr;
            if (ordinal == 1) {
                iArr = new int[]{this.color1, this.color3};
            } else if (ordinal == 2) {
                iArr = new int[]{this.color1, this.color2, this.color3};
            } else {
                iArr = new int[2];
                iArr[0] = this.solidColor;
                iArr[1] = iArr[0];
            }
            float[] fArr;
            int ordinal2 = this.fillType.ordinal();
            // These branches must match the colors above in length, because LinearGradient needs
            // one stop per color.
            if (ordinal2 == 1) {
                fArr = new float[]{this.firstStop, this.lastStop};
            } else if (ordinal2 == 2) {
                fArr = new float[]{this.firstStop, this.middleStop, this.lastStop};
            } else {
                fArr = new float[]{0.0f, 1.0f};
            }
            paint5.setShader(new LinearGradient(floatValue2, f, floatValue4, f2, iArr, fArr, Shader.TileMode.CLAMP));
            super.draw(canvas);
        }
        Locale locale = Locale.ROOT;
        Object[] objArr = new Object[3];
        objArr[0] = this.fillType.toString();
        objArr[1] = Float.valueOf(getWidth());
        objArr[2] = Float.valueOf(getHeight());
        Log.d("NeumorphismEffects", String.format(locale, "Draw fill, fill mode:%s, width:%f, height:%f", objArr));
    }

    /**
     * The default stops 0, 0.5 and 1 span the whole gradient.
     */
    public FillDrawable() {
        this.firstStop = 0.0f;
        this.middleStop = 0.5f;
        this.lastStop = 1.0f;
    }

    /**
     * Colors default to -1, which is opaque white.
     */
    public FillDrawable(Context context, int i) {
        TypedArray typedArray = context.obtainStyledAttributes(i, EffectAttrs.FILL_DRAWABLE);
        this.color1 = typedArray.getColor(7, -1);
        this.color2 = typedArray.getColor(1, -1);
        this.color3 = typedArray.getColor(3, -1);
        this.firstStop = typedArray.getFloat(8, 0.0f);
        this.middleStop = typedArray.getFloat(2, 0.5f);
        this.lastStop = typedArray.getFloat(4, 1.0f);
        this.angle = typedArray.getInteger(5, 0);
        setBlurRadius(typedArray.getDimension(0, 0.0f));
        // An image resource takes precedence over color2. Resources never yield SOLID_COLOR.
        if (typedArray.hasValue(6)) {
            this.bitmap = BitmapFactory.decodeResource(context.getResources(), typedArray.getResourceId(6, 0));
            this.fillType = FillDrawable$FillType.IMAGE;
        } else if (typedArray.hasValue(1)) {
            this.fillType = FillDrawable$FillType.THREE_COLOR_GRADIENT;
        } else {
            this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        }
        typedArray.recycle();
    }

    public int getSolidColor() {
        return this.solidColor;
    }

    public FillDrawable setAngle(int i) {
        this.angle = i;
        return this;
    }

    /**
     * setColor1 and setColor3 only move away from SOLID_COLOR and keep IMAGE or three colors.
     * setColor2 always forces three colors, even over IMAGE.
     */
    public FillDrawable setColor1(int i) {
        if (this.fillType == FillDrawable$FillType.SOLID_COLOR) {
            this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        }
        this.color1 = i;
        return this;
    }

    public FillDrawable setColor2(int i) {
        this.fillType = FillDrawable$FillType.THREE_COLOR_GRADIENT;
        this.color2 = i;
        return this;
    }

    public FillDrawable setColor3(int i) {
        if (this.fillType == FillDrawable$FillType.SOLID_COLOR) {
            this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        }
        this.color3 = i;
        return this;
    }

    public FillDrawable setFirstAndLastStops(float f, float f2) {
        this.firstStop = f;
        this.lastStop = f2;
        return this;
    }

    public FillDrawable setFirstStop(float f) {
        this.firstStop = f;
        return this;
    }

    public FillDrawable setLastStop(float f) {
        this.lastStop = f;
        return this;
    }

    public FillDrawable setMiddleStop(float f) {
        this.middleStop = f;
        return this;
    }

    /**
     * Any later color setter switches away from solid again.
     */
    public FillDrawable setSolidColor(int i) {
        this.fillType = FillDrawable$FillType.SOLID_COLOR;
        this.solidColor = i;
        return this;
    }

    public FillDrawable setStops(float f, float f2, float f3) {
        this.firstStop = f;
        this.middleStop = f2;
        this.lastStop = f3;
        return this;
    }

    public FillDrawable setThreeColors(int i, int i2, int i3) {
        this.color1 = i;
        this.color2 = i2;
        this.color3 = i3;
        this.fillType = FillDrawable$FillType.THREE_COLOR_GRADIENT;
        return this;
    }

    public FillDrawable setTwoColors(int i, int i2) {
        this.color1 = i;
        this.color3 = i2;
        this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        return this;
    }
}
