/*
 * Draws a three-part delete icon made of a background, a head and a body, animated by one progress
 * value in [0, 1]. setProgress splits that value into two stages, each covering half the range.
 * draw rotates head and body around their own pivots by stage1 × stage-1 angle + stage2 × stage-2
 * angle. Pivots are given in viewport units and converted to canvas units with scales that
 * onBoundsChange recomputes from the bounds. The parts come from inflate's XML attributes or from
 * setDrawable; bounds, alpha and color filter reach them only when all three are set.
 */
package com.huawei.drawable.delete;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 带动画的Drawable，内容包括背景、盖、篮筐，通过设置progress进度渲染动画
 *
 */
public class DeleteDrawable extends Drawable {
    /**
     * 动画分阶段数量：2个阶段
     */
    public static final int STAGE_NUM = 2;

    /**
     * 每个阶段在进度范围[0, 1]中所占的大小
     */
    public static final float STAGE_SIZE = 0.5F;

    /**
     * 盖子绕此点旋转，默认值为标准值
     */
    private static final PointF DEFAULT_HEAD_ROTATION_POINT = new PointF(29.5F, 13.5F);
    /**
     * 篮筐绕此点旋转，默认值为标准值
     */
    private static final PointF DEFAULT_BODY_ROTATION_POINT = new PointF(27.6F, 15.2F);

    /**
     * 默认的盖子第一阶段旋转角度，默认为标准值
     */
    private static final int DEFAULT_HEAD_STAGE_1_ROTATION_DEGREES = 12;
    /**
     * 默认的盖子第二阶段旋转角度，默认为标准值
     */
    private static final int DEFAULT_HEAD_STAGE_2_ROTATION_DEGREES = 5;
    /**
     * 默认的篮筐第一阶段旋转角度，默认为标准值
     */
    private static final int DEFAULT_BODY_STAGE_1_ROTATION_DEGREES = 0;
    /**
     * 默认的篮筐第二阶段旋转角度，默认为标准值
     */
    private static final int DEFAULT_BODY_STAGE_2_ROTATION_DEGREES = -10;
    /**
     * 默认视图宽高，默认为标准值
     */
    private static final int DEFAULT_VIEWPORT_SIZE = 40;
    /**
     * 未设置资源时的资源id
     */

    private static final int DEFAULT_RES_ID = 0;
    /**
     * 精度
     */
    private static final float EPSILON = 1e-6F;
    /**
     * 0.5 float
     */
    private static final float HALF = 0.5F;

    private static final String TAG = "DeleteDrawable";
    // 调试开关
    private static final boolean IS_DEBUG = false;
    // 盖子绕此点旋转
    private final PointF mHeadRotationPoint = new PointF(DEFAULT_HEAD_ROTATION_POINT.x,
            DEFAULT_HEAD_ROTATION_POINT.y);
    // 篮筐绕此点旋转
    private final PointF mBodyRotationPoint = new PointF(DEFAULT_BODY_ROTATION_POINT.x,
            DEFAULT_BODY_ROTATION_POINT.y);
    // 盖子第一阶段旋转角度
    private int mHeadStage1RotationDegrees = DEFAULT_HEAD_STAGE_1_ROTATION_DEGREES;
    // 盖子第二阶段旋转角度
    private int mHeadStage2RotationDegrees = DEFAULT_HEAD_STAGE_2_ROTATION_DEGREES;
    // 篮筐第一阶段旋转角度
    private int mBodyStage1RotationDegrees = DEFAULT_BODY_STAGE_1_ROTATION_DEGREES;
    // 篮筐第二阶段旋转角度
    private int mBodyStage2RotationDegrees = DEFAULT_BODY_STAGE_2_ROTATION_DEGREES;
    // 视图宽度
    private int mViewportWidth = DEFAULT_VIEWPORT_SIZE;
    // 视图高度
    private int mViewportHeight = DEFAULT_VIEWPORT_SIZE;
    // 动画进度
    private float mProgress = 0F;
    // 第一阶段动画进度：[0,1]
    private float mStage1Progress = 0F;
    // 第二阶段动画进度：[0,1]
    private float mStage2Progress = 0F;
    // 缩放比例X
    private float mScaleX = 1F;
    // 缩放比例Y
    private float mScaleY = 1F;
    // 是否镜像
    private boolean mIsMirrored = false;
    // 背景
    private Drawable mBackground;
    // 盖子
    private Drawable mHead;
    // 篮筐
    private Drawable mBody;
    // 是否支持自动反转
    private boolean mIsAutoMirrored = false;

    /**
     * constructor
     */
    public DeleteDrawable() {
    }

    // 绘制背景
    private void drawBackground(@NonNull Canvas canvas) {
        // A missing background skips only itself; head and body are still drawn.
        if (mBackground == null) {
            Log.e(TAG, "drawBackground failed background drawable is null");
            return;
        }

        mBackground.draw(canvas);
    }

    /**
     * Each part is drawn between save and restore, so its mirroring and rotation do not carry over
     * to the next part. The pivot is scaled from viewport to canvas units: the default head pivot
     * (29.5, 13.5), with a 40 × 40 viewport and 80 × 80 bounds, becomes (59, 27).
     */
    private void drawDrawable(@NonNull Canvas canvas, @NonNull Drawable drawable, float rotateDegrees,
                              @NonNull PointF pivotPoint) {
        if (drawable == null) {
            Log.e(TAG, "draw head or body failed drawable is null");
            return;
        }
        canvas.save();
        // 镜像
        if (isNeedMirroring()) {
            // Flips horizontally about the bounds' centre before rotating, so the pivot is
            // mirrored too and the rotation turns the other way on screen.
            canvas.scale(-1, 1, getBounds().width() * HALF, getBounds().height() * HALF);
        }
        // 将旋转轴转换为画布坐标
        float pivotXCanvas = pivotPoint.x * mScaleX;
        // 将旋转轴转换为画布坐标
        float pivotYCanvas = pivotPoint.y * mScaleY;
        // 旋转绘制
        canvas.rotate(rotateDegrees, pivotXCanvas, pivotYCanvas);
        // 绘制
        drawable.draw(canvas);

        // 恢复画布
        canvas.restore();
    }

    private Drawable getDrawable(@DrawableRes int drawableId, @NonNull Resources resources,
                                 @Nullable Resources.Theme theme) {

        // Loads the child with the given theme, which may be null.
        return resources.getDrawable(drawableId, theme);
    }

    private boolean isNeedMirroring() {
        // Mirroring applies when mIsMirrored is set, or with auto-mirroring plus RTL layout.
        return mIsMirrored || (isAutoMirrored() && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    private static TypedArray obtainDeleteAttributes(@NonNull Resources resources, @Nullable Resources.Theme theme,
                                               @NonNull AttributeSet set, @NonNull int[] attrs) {
        // With a theme, attribute values that refer to theme attributes are resolved; without one,
        // only the raw values in the set are read.
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        // The background goes first so head and body draw over it. At progress 0.75, stage 1 is 1
        // and stage 2 is 0.5. With the default angles the head turns 1 × 12 + 0.5 × 5 = 14.5
        // degrees and the body 1 × 0 + 0.5 × (−10) = −5 degrees.
        if (canvas == null) {
            Log.e(TAG, "draw canvas is null!");
            return;
        }
        // 绘制背景
        drawBackground(canvas);
        // 绘制盖子
        drawDrawable(canvas, mHead, mStage1Progress * mHeadStage1RotationDegrees
                + mStage2Progress * mHeadStage2RotationDegrees, mHeadRotationPoint);
        // 绘制篮筐
        drawDrawable(canvas, mBody, mStage1Progress * mBodyStage1RotationDegrees
                + mStage2Progress * mBodyStage2RotationDegrees, mBodyRotationPoint);
    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size follows the background; without one, the base Drawable value is returned,
        // which is -1, meaning no intrinsic size.
        if (mBackground != null) {
            return mBackground.getIntrinsicHeight();
        }
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (mBackground != null) {
            return mBackground.getIntrinsicWidth();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        // Reports translucent, since the parts may have transparent areas or reduced alpha.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * parse xml resource
     *
     * @param resources    resources
     * @param xmlPullParser xmlPullParser
     * @param attributeSet attributeSet
     * @param theme        theme
     * @throws IOException            IOException
     * @throws XmlPullParserException XmlPullParserException
     */
    @Override
    public void inflate(@NonNull Resources resources, @NonNull XmlPullParser xmlPullParser,
                        @NonNull AttributeSet attributeSet, @Nullable Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Null inputs return before any parsing, leaving every field at its current value.
        if (resources == null || xmlPullParser == null || attributeSet == null) {
            Log.e(TAG, "resources, xmlPullParser or attributeSet is null when inflating drawable");
            return;
        }
        super.inflate(resources, xmlPullParser, attributeSet, theme);

        // Values are read by index with the R$styleable constants, which are positions in this
        // array.
        TypedArray typedArray =  obtainDeleteAttributes(resources, theme, attributeSet, R$styleable.DeleteDrawable);
        if (typedArray == null) {
            Log.e(TAG, "typedArray is null when inflating drawable");
            return;
        }
        // Each read passes the current field as the default, so attributes absent from the XML
        // keep the constants or any values set earlier.
        mIsAutoMirrored = typedArray.getBoolean(R$styleable.DeleteDrawable_autoMirrored, mIsAutoMirrored);
        // 解析背景
        int drawableId = typedArray.getResourceId(R$styleable.DeleteDrawable_background, DEFAULT_RES_ID);
        // Id 0 means the attribute is absent; the existing child, if any, is kept.
        if (drawableId != DEFAULT_RES_ID) {
            mBackground = getDrawable(drawableId, resources, theme);
        }
        // 解析盖子
        drawableId = typedArray.getResourceId(R$styleable.DeleteDrawable_head, DEFAULT_RES_ID);
        if (drawableId != DEFAULT_RES_ID) {
            mHead = getDrawable(drawableId, resources, theme);
        }
        // 解析篮筐
        drawableId = typedArray.getResourceId(R$styleable.DeleteDrawable_body, DEFAULT_RES_ID);
        if (drawableId != DEFAULT_RES_ID) {
            mBody = getDrawable(drawableId, resources, theme);
        }

        // 解析盖子两个阶段的旋转角度
        setHeadRotationDegrees(typedArray.getInteger(R$styleable.DeleteDrawable_headStage1RotationDegrees,
                mHeadStage1RotationDegrees),
                typedArray.getInteger(R$styleable.DeleteDrawable_headStage2RotationDegrees,
                        mHeadStage2RotationDegrees));

        // 解析篮筐两个阶段的旋转角度
        setBodyRotationDegrees(typedArray.getInteger(R$styleable.DeleteDrawable_bodyStage1RotationDegrees,
                mBodyStage1RotationDegrees),
                typedArray.getInteger(R$styleable.DeleteDrawable_bodyStage2RotationDegrees,
                        mBodyStage2RotationDegrees));

        // 解析视图宽度和高度
        setViewportSize(typedArray.getInteger(R$styleable.DeleteDrawable_viewportWidth, mViewportWidth),
                typedArray.getInteger(R$styleable.DeleteDrawable_viewportHeight, mViewportHeight));

        // 解析盖子旋转点
        float x = typedArray.getFloat(R$styleable.DeleteDrawable_headRotationPointX, mHeadRotationPoint.x);
        float y = typedArray.getFloat(R$styleable.DeleteDrawable_headRotationPointY, mHeadRotationPoint.y);
        PointF headRotationPoint = new PointF(x, y);
        // 解析篮筐旋转点
        x = typedArray.getFloat(R$styleable.DeleteDrawable_bodyRotationPointX, mBodyRotationPoint.x);
        y = typedArray.getFloat(R$styleable.DeleteDrawable_bodyRotationPointY, mBodyRotationPoint.y);
        // 设置旋转点
        PointF bodyRotationPoint = new PointF(x, y);
        // Rotation points are in viewport units, like the viewport size above.
        setRotationPoint(headRotationPoint, bodyRotationPoint);
        // Inflation does not set child bounds or scales; those come from the next onBoundsChange.
        // The array is recycled after its last read.
        typedArray.recycle();
    }

    /**
     * 获取是否支持自动反转
     *
     * @return boolean
     */
    @Override
    public boolean isAutoMirrored() {
        return mIsAutoMirrored;
    }

    /**
     * 边界变化时更新各部分的绘制边界和缩放比例
     *
     * @param rect The drawable's new bounds.
     */
    @Override
    protected void onBoundsChange(@NonNull Rect rect) {
        // Children get the new bounds only when all three are set; otherwise the method returns
        // without updating the scales or calling the base class.
        if (rect == null) {
            Log.e(TAG, "on bounds change: bounds is null!");
            return;
        }

        // 重置绘制边界
        if (mBackground != null && mHead != null && mBody != null) {
            mBackground.setBounds(rect);
            mHead.setBounds(rect);
            mBody.setBounds(rect);
        } else {
            Log.e(TAG, "on bounds change failed drawable is null, bounds:" + rect);
            return;
        }

        // 更新缩放比例X
        if (mViewportWidth > 0) {
            // Scale is bounds divided by viewport, so a width of 80 px over a viewport of 40 gives
            // 2.0. A viewport of 0 or less keeps the previous scale instead of dividing by it.
            mScaleX = (float) rect.width() / mViewportWidth;
        } else {
            Log.e(TAG, "mViewportWidth value is invalid, value is " + mViewportWidth);
        }

        // 更新缩放比例Y
        if (mViewportHeight > 0) {
            mScaleY = (float) rect.height() / mViewportHeight;
        } else {
            Log.e(TAG, "mViewportHeight value is invalid, value is " + mViewportHeight);
        }
        super.onBoundsChange(rect);
    }

    /**
     * Specify an alpha value for the drawable. 0 means fully transparent,
     * and 255 means fully opaque.
     * @param alpha alpha value for the drawable
     */
    @Override
    public void setAlpha(int alpha) {
        // Applied all-or-nothing: if any part is missing, no part changes.
        if (mBackground == null || mHead == null || mBody == null) {
            Log.e(TAG, "set alpha failed drawable is null");
            return;
        }

        mBackground.setAlpha(alpha);
        mHead.setAlpha(alpha);
        mBody.setAlpha(alpha);
    }

    /**
     * 设置是否支持自动反转
     *
     * @param isAutoMirrored boolean
     */
    @Override
    public void setAutoMirrored(boolean isAutoMirrored) {
        // Redraws only on a real change; the base class is updated on every call.
        if (mIsAutoMirrored != isAutoMirrored) {
            mIsAutoMirrored = isAutoMirrored;
            invalidateSelf();
        }
        super.setAutoMirrored(isAutoMirrored);
    }

    /**
     * 设置篮筐旋转角度
     *
     * @param bodyStage1RotationDegrees 篮筐第一阶段旋转角度
     * @param bodyStage2RotationDegrees 篮筐第二阶段旋转角度
     */
    public void setBodyRotationDegrees(int bodyStage1RotationDegrees, int bodyStage2RotationDegrees) {
        // Only stored; no invalidation is requested, so the new angles show on the next draw.
        mBodyStage1RotationDegrees = bodyStage1RotationDegrees;
        mBodyStage2RotationDegrees = bodyStage2RotationDegrees;
    }

    /**
     * Specify an optional color filter for the drawable.
     * If non-null, the filter will be applied to the drawable's
     * rendering operation.
     * @param colorFilter ColorFilter object to apply to the drawable
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // A null filter is passed on as is, clearing each part's filter; as with setAlpha, nothing
        // changes unless all three parts exist.
        if (mBackground == null || mHead == null || mBody == null) {
            Log.e(TAG, "set ColorFilter failed drawable is null");
            return;
        }

        mBackground.setColorFilter(colorFilter);
        mHead.setColorFilter(colorFilter);
        mBody.setColorFilter(colorFilter);
    }

    /**
     * 设置资源（背景、盖子、篮筐）
     *
     * @param background 背景
     * @param head 盖子
     * @param body 篮筐
     */
    public void setDrawable(@NonNull Drawable background, @NonNull Drawable head, @NonNull Drawable body) {
        // Bounds and scale are set in onBoundsChange, which is applied here to the current bounds.
        mBackground = background;
        mHead = head;
        mBody = body;
        // With empty bounds (0 × 0) both scales become 0, so both pivots collapse to the origin
        // until real bounds arrive.
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    /**
     * 设置盖子旋转角度
     *
     * @param headStage1RotationDegrees 盖子第一阶段旋转角度
     * @param headStage2RotationDegrees 盖子第二阶段旋转角度
     */
    public void setHeadRotationDegrees(int headStage1RotationDegrees, int headStage2RotationDegrees) {
        // As with the body angles, this takes effect on the next draw.
        mHeadStage1RotationDegrees = headStage1RotationDegrees;
        mHeadStage2RotationDegrees = headStage2RotationDegrees;
    }

    /**
     * 设置是否镜像
     *
     * @param isMirrored 是否镜像
     */
    public void setIsMirrored(boolean isMirrored) {
        // No redraw is requested; the change appears on the next draw.
        mIsMirrored = isMirrored;
    }

    /**
     * 设置动画进度
     *
     * @param progress 动画进度
     */
    public void setProgress(@FloatRange(from = 0F, to = 1F) float progress) {
        // Changes smaller than 1e-6 are ignored; because mProgress starts at 0, a first call with
        // 0 returns here with both stages already 0.
        if (Math.abs(mProgress - progress) < EPSILON) {
            return;
        }
        // 计算第一阶段进度
        if (!(progress < 0F)) {
            // Stage 1 covers [0, 0.5] and stage 2 covers (0.5, 1], each stretched to [0, 1].
            // Progress 0.3 gives 0.6 and 0, and 0.75 gives 1 and 0.5. Above 1 both stages are 1,
            // below 0 both are 0, and NaN fails every comparison and ends with both at 1.
            if (progress <= HALF) {
                mStage1Progress = progress * 2F;
            } else if (progress <= 1F) {
                mStage1Progress = 1F;
            } else {
                mStage1Progress = 1F;
            }
        } else {
            mStage1Progress = 0F;
        }

        // 计算第二阶段进度
        if (!(progress < 0F)) {
            if (progress <= HALF) {
                mStage2Progress = 0F;
            } else if (progress <= 1F) {
                mStage2Progress = (progress - 0.5F) * 2F;
            } else {
                mStage2Progress = 1F;
            }
        } else {
            mStage2Progress = 0F;
        }
        // The raw, unclamped value is kept only for the change check above.
        mProgress = progress;
        invalidateSelf();
    }

    /**
     * 设置盖子和篮筐旋转点
     *
     * @param headRotationPoint 盖子旋转点
     * @param bodyRotationPoint 篮筐旋转点
     */
    public void setRotationPoint(@NonNull PointF headRotationPoint, @NonNull PointF bodyRotationPoint) {
        // If either point is null, neither point is changed.
        if (headRotationPoint == null || bodyRotationPoint == null) {
            Log.e(TAG, "setRotationPoint headRotationPoint or bodyRotationPoint is null!");
            return;
        }

        // Copies the coordinates into the existing points, so the caller's objects are not kept.
        mHeadRotationPoint.set(headRotationPoint);
        mBodyRotationPoint.set(bodyRotationPoint);
    }

    /**
     * 设置视图宽高
     *
     * @param viewportWidth 视图宽度
     * @param viewportHeight 视图高度
     */
    public void setViewportSize(int viewportWidth, int viewportHeight) {
        // Scales are not recomputed here; a new viewport size applies at the next onBoundsChange.
        mViewportWidth = viewportWidth;
        mViewportHeight = viewportHeight;
    }
}
