package ui.tooltip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.graphics.ColorUtils;

import b.b.a.a.h.c;
import b.b.a.a.h.f;
import b.b.a.a.k.g;
import b.b.a.a.k.j;
import b.b.a.a.k.l;
import b.b.a.a.k.p;

import com.google.android.material.internal.l0;
import com.google.android.material.internal.m0;
import com.google.android.material.internal.q0;
import com.huawei.deskclock.R;

/**
 * A class for drawing Tooltip, which is a Drawable in Material Components.
 * Tooltip includes two parts, container and text label.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TooltipDrawable extends j implements l0 {
    /**
     * Null means no label: draw skips the text and getIntrinsicWidth counts its width as 0.
     */
    @Nullable
    private CharSequence text;

    @Nullable
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    @NonNull
    private final m0 textHelper =
            new m0(this);

    /**
     * Side length of the arrow square, in pixels. Both the vertical draw offset and the arrow
     * clamp in createShapeModel depend on it.
     */
    private int arrowSize;

    @NonNull
    private final View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener(this);

    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    /**
     * Vertical scale pivot as a fraction of the bounds height. 0.5 is the centre;
     * setRevealFraction moves it to 1.2 and never resets it.
     */
    private float pivotY = 0.5F;
    /**
     * Label opacity as a fraction. draw multiplies it by 255, so 0.5 gives paint alpha 127.
     */
    private float alpha = 1.0F;

    private int minWidth;
    private int minHeight;
    private int horizontalPadding;
    private int edgeMargin;

    // Attributes of anchor view.
    private int anchorX;

    @NonNull
    private final Rect windowFrame = new Rect();

    @NonNull
    private final Context context;

    private TooltipDrawable(
            @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        // Initialize the TextPaint.
        textHelper.d().density = context.getResources().getDisplayMetrics().density;
        textHelper.d().setTextAlign(Paint.Align.CENTER);
    }

    @NonNull
    public static TooltipDrawable create(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TooltipDrawable tooltip = new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
        TypedArray attributes = q0.e(tooltip.context, attrs, b.b.a.a.a_2.d0, defStyleAttr, defStyleRes);

        // arrowSize has to be set before the shape model is built, because createShapeModel reads
        // it.
        tooltip.arrowSize = tooltip.context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);
        p builder = new p(tooltip.y());
        builder.r(tooltip.createShapeModel());
        tooltip.setShapeAppearanceModel(builder.m());

        tooltip.setText(attributes.getText(6));

        f textAppearance = c.e(tooltip.context, attributes, 0);
        // The extra colour is applied only when a text appearance exists and attribute 1 is
        // present.
        if (textAppearance != null && attributes.hasValue(1)) {
            textAppearance.i(c.a(tooltip.context, attributes, 1));
        }
        tooltip.textHelper.f(textAppearance, tooltip.context);

        int onBackground = b.b.a.a.b.b_2.q(tooltip.context, R.attr.colorOnBackground,
                TooltipDrawable.class.getCanonicalName());
        // An alpha of 229 out of 255 is about 90% opacity. It is the backdrop for the default fill
        // below.
        int background = ColorUtils.setAlphaComponent(b.b.a.a.b.b_2.q(tooltip.context,
                android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()), 229);
        // When attribute 7 is unset, the fill is onBackground at 153/255 (60%) alpha, composited
        // over the 90% background.
        tooltip.J(ColorStateList.valueOf(attributes.getColor(7,
                ColorUtils.compositeColors(ColorUtils.setAlphaComponent(onBackground, 153), background))));
        tooltip.T(ColorStateList.valueOf(b.b.a.a.b.b_2.q(tooltip.context, R.attr.colorSurface,
                TooltipDrawable.class.getCanonicalName())));

        tooltip.horizontalPadding = attributes.getDimensionPixelSize(2, 0);
        tooltip.minWidth = attributes.getDimensionPixelSize(4, 0);
        tooltip.minHeight = attributes.getDimensionPixelSize(5, 0);
        tooltip.edgeMargin = attributes.getDimensionPixelSize(3, 0);

        // Recycle only after the last read; the TypedArray cannot be read once it is recycled.
        attributes.recycle();

        return tooltip;
    }

    // Refreshes the stored position of the anchor view; used by the layout change listener.
    static void updateAnchorLocation(TooltipDrawable tooltip, View anchorView) {
        // Updates the shared windowFrame in place. Only the x coordinate of the anchor is stored.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        tooltip.anchorX = location[0];
        anchorView.getWindowVisibleDisplayFrame(tooltip.windowFrame);
    }

    public void attachTo(@Nullable View anchorView) {
        // A null anchor is ignored, so there is no listener to remove later.
        if (anchorView == null) {
            return;
        }

        // Initialize the boundaries of anchor view.
        int[] location = new int[2];
        // The position is taken once here. Later moves of the anchor reach the tooltip only
        // through the layout listener.
        anchorView.getLocationOnScreen(location);
        anchorX = location[0];
        anchorView
                .getWindowVisibleDisplayFrame(windowFrame);

        // Add listener to monitor layout changes of anchor view.
        anchorView.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void detachFrom(@Nullable View anchorView) {
        if (anchorView == null) {
            return;
        }

        anchorView.removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Paired with the restore at the end, so the scale and translate do not leak into later
        // drawing.
        canvas.save();

        // Compute arrow position.
        float arrowShift = calculateArrowShift();

        // Compute vertical drawing translation to compensate the size increase of square length from
        // canvas.scale.
        double diagonal = Math.sqrt(2) * arrowSize;
        // This lifts the drawing by the diagonal minus the side. For arrowSize 10 that is 14.14 -
        // 10 = 4.14 px up.
        float translationY = (float) -(diagonal - arrowSize);

        // Scale and translate tooltip.
        float scale = scaleX;
        // The pivot is horizontally centred. Vertically it sits at pivotY times the height, so 1.2
        // puts it below the bottom edge.
        canvas.scale(scale, scaleY,
                getBounds().left + getBounds().width() * 0.5F, getBounds().top + getBounds().height() * pivotY);

        // Translate canvas to present at an offset instead of center.
        canvas.translate(arrowShift, translationY);

        // The translate was applied after the scale, so arrowShift is scaled together with the
        // container.
        super.draw(canvas);

        // Draw the text centered within the container.
        if (text != null) {
            float centerY = getBounds().centerY();
            textHelper.d().getFontMetrics(fontMetrics);
            // ascent is negative, so this centres the glyph box vertically. With ascent -20 and
            // descent 5, the baseline is centerY + 7.5.
            int textBaseline = (int) (centerY - (fontMetrics.descent + fontMetrics.ascent) / 2);

            if (textHelper.c() != null) {
                textHelper.d().drawableState = getState();
                textHelper
                        .h(context);
                // The reveal alpha is applied to the paint only inside this branch.
                textHelper.d().setAlpha((int) (alpha * 255));
            }
            // The x coordinate is the centre because the paint uses Paint.Align.CENTER, set in the
            // constructor.
            canvas.drawText(
                    text, 0, text.length(), getBounds().centerX(), textBaseline, textHelper.d());
        }

        canvas.restore();
    }

    /**
     * {@inheritDoc}
     * For tooltip, width is computed according to the maximum width between the total width of its
     * label and the default width.
     */
    @Override
    public int getIntrinsicWidth() {
        float textWidth = text == null ? 0 : (float) textHelper.e(text.toString());
        // With padding 16 and a text width of 50, this gives 82 unless minWidth is larger. The
        // fractional part is truncated.
        return (int) Math.max(2 * horizontalPadding + textWidth, minWidth);
    }

    /**
     * {@inheritDoc}
     * For tooltip, height is computed according to the maximum height between the text size of its
     * label and the default height.
     */
    @Override
    public int getIntrinsicHeight() {
        // Horizontal padding is not added here; only the text size is compared with minHeight.
        return (int) Math.max(textHelper.d().getTextSize(), minHeight);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The arrow clamp depends on the bounds width, so the shape is rebuilt on every bounds
        // change.
        p builder = new p(y());
        builder.r(createShapeModel());
        setShapeAppearanceModel(builder.m());
    }

    // l0 implementation
    @Override
    public void a() {
        invalidateSelf();
    }

    /**
     * Calculate the shift of the arrow from current center position.
     */
    private float calculateArrowShift() {
        // The right edge is checked first and wins. The result is negative: with frame.right 1080,
        // bounds.right 500, anchorX 600 and margin 8, it is -28.
        if (windowFrame.right - getBounds().right - anchorX - edgeMargin < 0) {
            return windowFrame.right - getBounds().right - anchorX - edgeMargin;
        }
        // This is checked only when there is no right-side shift. The result is positive.
        if (windowFrame.left - getBounds().left - anchorX + edgeMargin > 0) {
            return windowFrame.left - getBounds().left - anchorX + edgeMargin;
        }
        return 0F;
    }

    /**
     * Create the bottom edge of the tooltip container with the arrow shifted from its center.
     */
    private b.b.a.a.k.f createShapeModel() {
        // Compute the arrow offset compared to the center of the tooltip.
        float offset = -calculateArrowShift();

        // Compute the max available offset for the arrow depending on the width of container.
        // maxShift is the limitation for the offset of the arrow from the center so that the arrow corner
        // will not exceed the corner of the container.
        float maxShift = (float)
                ((getBounds().width() - Math.sqrt(2) * arrowSize) / 2.0F);
        // With width 100 and arrowSize 10, maxShift is 42.9. If the width is below the arrow
        // diagonal, maxShift is negative and the clamp always returns maxShift.
        float shift = Math.min(Math.max(offset, -maxShift), maxShift);

        return new l(new g(arrowSize), shift);
    }

    public void setRevealFraction(@FloatRange(from = 0f, to = 1f) float revealFraction) {
        // Scale should grow faster than the alpha.
        // Use 0.19 to define the curve fraction.
        pivotY = 1.2F;
        // Both axes scale linearly with revealFraction; only alpha follows a curve.
        scaleX = revealFraction;
        scaleY = revealFraction;
        alpha = b.b.a.a.b.a_2.b(0, 1, 0.19f, 1, revealFraction);
        invalidateSelf();
    }

    public void setText(@Nullable CharSequence text) {
        // Equal text, including both values being null, changes nothing and does not invalidate.
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;
            textHelper
                    .g(true);
            invalidateSelf();
        }
    }
}
