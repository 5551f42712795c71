/*
 * Fills the base rounded rectangle in the mode held in fillType. The mode is an image drawn at the
 * current scale and centered, a solid color, or a linear gradient of two or three colors with
 * configurable stops. For gradients, draw snaps the requested angle to an edge or diagonal
 * direction of the shape and places the gradient end points on the rounded corners along that
 * direction. Setters switch the mode as a side effect. The style constructor reads colors, stops,
 * angle, blur and an optional image from a style resource.
 */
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
     * With the default constructor, this mode and a solidColor of 0 draw a fully transparent shape
     * until a color setter runs.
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
     * Any magnitude below 0.00001 counts as zero. As a result, sin and cos at multiples of 90°,
     * which come out as tiny nonzero doubles, give 0, and the gradient end points land on the
     * center line.
     */
    private int sign(double value) {
        if (value <= -1.0E-5d || value >= 1.0E-5d) {
            return value < 0.0d ? -1 : 1;
        }
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Only the style constructor sets IMAGE, and it also decodes the bitmap. The image is
        // rescaled on each draw and centered on the rectangle's center; the size and corner radius
        // do not clip it.
        if (this.fillType == FillDrawable$FillType.IMAGE) {
            Paint paint = getPaint();
            Bitmap bitmap = this.bitmap;
            float scale = getScale();
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // createBitmap may return the source itself when no scaling applies, which is why the
            // recycle below compares identities.
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            canvas.save();
            // Subtracting half the scaled size from the center centers the image: centerX 100 with
            // a scaled width of 40 draws from x 60.
            canvas.translate(this.getCenterX() - (scaledBitmap.getWidth() / 2.0f), (this.getCenterY()) - (scaledBitmap.getHeight() / 2.0f));
            canvas.drawBitmap(scaledBitmap, new Matrix(), paint);
            canvas.restore();
            if (scaledBitmap != this.bitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        } else if (this.fillType == FillDrawable$FillType.SOLID_COLOR) {
            Paint paint = getPaint();
            BlurMaskFilter blurMaskFilter;
            // Blur is applied only when the blur radius and the scale are both positive, and the
            // radius is scaled: blur 10 at scale 0.5 gives 5.
            if (getBlurRadius() <= 0.0f) {
                blurMaskFilter = null;
            } else if (getScale() <= 0.0f) {
                blurMaskFilter = null;
            } else {
                float blurRadius = getBlurRadius() * getScale();
                BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                blurMaskFilter = new BlurMaskFilter(blurRadius, blur);
            }
            paint.setMaskFilter(blurMaskFilter);
            // The shared Paint may still hold a gradient shader from an earlier draw, and that
            // shader would override the solid color.
            paint.setShader(null);
            paint.setColor(this.solidColor);
            super.draw(canvas);
        } else {
            Paint paint = getPaint();
            BlurMaskFilter blurMaskFilter;
            if (getBlurRadius() <= 0.0f) {
                blurMaskFilter = null;
            } else if (getScale() <= 0.0f) {
                blurMaskFilter = null;
            } else {
                float blurRadius = getBlurRadius() * getScale();
                BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                blurMaskFilter = new BlurMaskFilter(blurRadius, blur);
            }
            paint.setMaskFilter(blurMaskFilter);
            // An opaque paint color keeps the gradient colors' own alpha, since the paint alpha
            // scales the shader output.
            paint.setColor(Color.WHITE);

            // 将渐变角度吸附到矩形的边或对角线方向
            float degrees;
            // A square whose corner radius is at least about half its width keeps the requested
            // angle unsnapped.
            if (Math.abs(getWidth() - getHeight()) < 1.0f && getWidth() - (getCornerRadius() * 2.0f) < 1.0f) {
                degrees = this.angle;
            } else if (Math.abs(getWidth() - getHeight()) < 1.0f) {
                // Other squares snap to the nearest multiple of 45°, with 22.5 rounding up. For
                // example, 30 gives 45 and 20 gives 0, while -10 has a remainder of 35 after the
                // fix-up and gives 0.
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
                // height 100 it is atan(2), about 63.43°, and its complement is about 26.57°.
                float diagonalAngle = Double.valueOf(Math.toDegrees(Math.atan(getWidth() / getHeight()))).floatValue();
                float complementAngle = 90.0f - diagonalAngle;
                // Angles are first brought into 0..360, so -30 becomes 330, which is quadrant 3 at
                // 60° into it.
                float normalizedAngle = this.angle % 360;
                if (normalizedAngle < 0.0f) {
                    normalizedAngle += 360.0f;
                }
                float angleInQuadrant = normalizedAngle % 90.0f;
                int quadrant = (int) (normalizedAngle - angleInQuadrant) / 90;
                // In even quadrants the angle snaps to the quadrant start below half the diagonal
                // angle, to the diagonal up to the diagonal plus half of its complement, and
                // otherwise to the next 90°. With the 200x100 example: below 31.7 gives 0, up to
                // 76.7 gives 63.43, and anything higher gives 90. Odd quadrants swap the two angles.
                if (quadrant % 2 == 0) {
                    if (angleInQuadrant < diagonalAngle / 2.0f) {
                        degrees = quadrant * 90;
                    } else if (!(angleInQuadrant > (complementAngle / 2.0f) + diagonalAngle)) {
                        degrees = diagonalAngle + (quadrant * 90);
                    } else {
                        degrees = (quadrant + 1) * 90;
                    }
                } else if (angleInQuadrant < complementAngle / 2.0f) {
                    degrees = quadrant * 90;
                } else if (!(angleInQuadrant > (diagonalAngle / 2.0f) + complementAngle)) {
                    degrees = (quadrant * 90) + complementAngle;
                } else {
                    degrees = (quadrant + 1) * 90;
                }
            }
            double radians = Math.toRadians(degrees);
            double oppositeRadians = radians + Math.PI;
            float cornerRadius = getCornerRadius();
            // The start point is the center of the corner arc on the side the angle points to,
            // chosen with the signs of sin and cos. It is then moved out by one corner radius
            // along the exact angle, and the end point is built the same way for the opposite
            // direction. For 0° on a 200x100 shape centered at (100, 50) with radius 10, the start
            // goes from (100, 10) to (100, 0) and the end is (100, 100), so the first color sits
            // on the top edge.
            double startX = ((getWidth() / 2.0f) - cornerRadius) * sign(Math.sin(radians)) + getCenterX();
            double startY = getCenterY() - ((getHeight() / 2.0f) - cornerRadius) * sign(Math.cos(radians));
            double endX = ((getWidth() / 2.0f) - cornerRadius) * sign(Math.sin(oppositeRadians)) + getCenterX();
            double endY = getCenterY() - ((getHeight() / 2.0f) - cornerRadius) * sign(Math.cos(oppositeRadians));
            float gradientStartX = Double.valueOf(startX + Math.sin(radians) * cornerRadius).floatValue();
            float gradientStartY = Double.valueOf(startY - Math.cos(radians) * cornerRadius).floatValue();
            float gradientEndX = Double.valueOf(endX + Math.sin(oppositeRadians) * cornerRadius).floatValue();
            float gradientEndY = Double.valueOf(endY - Math.cos(oppositeRadians) * cornerRadius).floatValue();
            // Colors and stops follow the enum's position. Ordinal 1 pairs color1 and color3 with
            // the first and last stops, and ordinal 2 uses all three colors and stops. Any other
            // ordinal paints a flat gradient of solidColor from 0 to 1. Both arrays always have
            // matching lengths.
            int ordinal = this.fillType.ordinal();
            int[] colors;
            if (ordinal == 1) {
                colors = new int[]{this.color1, this.color3};
            } else if (ordinal == 2) {
                colors = new int[]{this.color1, this.color2, this.color3};
            } else {
                colors = new int[2];
                colors[0] = this.solidColor;
                colors[1] = colors[0];
            }
            float[] positions;
            if (ordinal == 1) {
                positions = new float[]{this.firstStop, this.lastStop};
            } else if (ordinal == 2) {
                positions = new float[]{this.firstStop, this.middleStop, this.lastStop};
            } else {
                positions = new float[]{0.0f, 1.0f};
            }
            // CLAMP extends the first and last colors beyond the end points and beyond the first
            // and last stops.
            paint.setShader(new LinearGradient(gradientStartX, gradientStartY, gradientEndX, gradientEndY, colors, positions, Shader.TileMode.CLAMP));
            super.draw(canvas);
        }
        Log.d("NeumorphismEffects", String.format(Locale.ROOT, "Draw fill, fill mode:%s, width:%f, height:%f",
                this.fillType.toString(), getWidth(), getHeight()));
    }

    /**
     * Stops default to 0, 0.5 and 1, an even spread; the colors stay 0 until set.
     */
    public FillDrawable() {
        this.firstStop = 0.0f;
        this.middleStop = 0.5f;
        this.lastStop = 1.0f;
    }

    public FillDrawable(Context context, int styleResId) {
        // A missing color defaults to -1, which is opaque white as an ARGB int, and missing stops
        // default to 0, 0.5 and 1. Each index is read by position in EffectAttrs.FILL_DRAWABLE.
        TypedArray typedArray = context.obtainStyledAttributes(styleResId, EffectAttrs.FILL_DRAWABLE);
        this.color1 = typedArray.getColor(7, -1);
        this.color2 = typedArray.getColor(1, -1);
        this.color3 = typedArray.getColor(3, -1);
        this.firstStop = typedArray.getFloat(8, 0.0f);
        this.middleStop = typedArray.getFloat(2, 0.5f);
        this.lastStop = typedArray.getFloat(4, 1.0f);
        this.angle = typedArray.getInteger(5, 0);
        setBlurRadius(typedArray.getDimension(0, 0.0f));
        // An image takes precedence over colors; otherwise the presence of color2 picks three
        // colors over two. This constructor never selects SOLID_COLOR, so solidColor stays 0.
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

    public FillDrawable setAngle(int angle) {
        this.angle = angle;
        return this;
    }

    /**
     * Changes the mode only when it is SOLID_COLOR, so a three-color or image fill keeps its mode;
     * setColor3 follows the same rule.
     */
    public FillDrawable setColor1(int color) {
        if (this.fillType == FillDrawable$FillType.SOLID_COLOR) {
            this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        }
        this.color1 = color;
        return this;
    }

    public FillDrawable setColor2(int color) {
        // Selects the three-color gradient from any mode, image included.
        this.fillType = FillDrawable$FillType.THREE_COLOR_GRADIENT;
        this.color2 = color;
        return this;
    }

    public FillDrawable setColor3(int color) {
        if (this.fillType == FillDrawable$FillType.SOLID_COLOR) {
            this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        }
        this.color3 = color;
        return this;
    }

    public FillDrawable setFirstAndLastStops(float firstStop, float lastStop) {
        this.firstStop = firstStop;
        this.lastStop = lastStop;
        return this;
    }

    public FillDrawable setFirstStop(float firstStop) {
        this.firstStop = firstStop;
        return this;
    }

    public FillDrawable setLastStop(float lastStop) {
        this.lastStop = lastStop;
        return this;
    }

    public FillDrawable setMiddleStop(float middleStop) {
        this.middleStop = middleStop;
        return this;
    }

    public FillDrawable setSolidColor(int color) {
        // A later call to any gradient color setter switches the mode back to a gradient.
        this.fillType = FillDrawable$FillType.SOLID_COLOR;
        this.solidColor = color;
        return this;
    }

    public FillDrawable setStops(float firstStop, float middleStop, float lastStop) {
        this.firstStop = firstStop;
        this.middleStop = middleStop;
        this.lastStop = lastStop;
        return this;
    }

    public FillDrawable setThreeColors(int startColor, int centerColor, int endColor) {
        this.color1 = startColor;
        this.color2 = centerColor;
        this.color3 = endColor;
        this.fillType = FillDrawable$FillType.THREE_COLOR_GRADIENT;
        return this;
    }

    public FillDrawable setTwoColors(int startColor, int endColor) {
        this.color1 = startColor;
        this.color3 = endColor;
        this.fillType = FillDrawable$FillType.TWO_COLOR_GRADIENT;
        return this;
    }
}
