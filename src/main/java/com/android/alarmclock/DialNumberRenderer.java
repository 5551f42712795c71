/*
 * Draws the twelve numbers of a clock dial onto a Canvas. The constructor picks the label set and
 * radius factor from the mode, then measures every label at two text sizes. setSize works out
 * twelve circle positions for a dial size, and drawNumbers centres each label on its position.
 * setSize must run before drawNumbers, because a label without a position is skipped. updateLocale
 * measures again when the language changes, since the labels come from NumberFormat for the
 * default locale.
 */
package com.android.alarmclock;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.TypefaceUtils;
import com.huawei.deskclock.R;

import java.text.NumberFormat;

public class DialNumberRenderer {
    /**
     * Labels for mode 2, where -1 becomes empty text that is never drawn, so only every other slot
     * shows a number (5, 10 … 30).
     */
    private static final int[] HOUR_LABELS = new int[]{-1, 5, -1, 10, -1, 15, -1, 20, -1, 25, -1, 30};
    /**
     * Labels for modes other than 0, 2 and 3, counting by five up to 60.
     */
    private static final int[] MINUTE_LABELS = new int[]{5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60};
    private float hourOffset;
    private String language;
    private float largeTextScale;
    private Rect[] largeNumberBounds;
    private int mode;
    private Rect[] numberBounds;
    private String[] numberTexts;
    private Paint paint;
    private DialPosition[] positions;
    private float radiusFactor;
    private Resources resources;
    private int size;

    public DialNumberRenderer(@NonNull Resources resources, int mode) {
        super();
        this.numberTexts = new String[12];
        this.numberBounds = new Rect[12];
        this.largeNumberBounds = new Rect[12];
        this.positions = new DialPosition[12];
        // Text size in dp used for dials under 64dp, and for the second set of bounds; mode 3 uses
        // 10 instead of 12.
        this.largeTextScale = 12f;
        this.size = 0;
        this.language = "";
        if(mode == 3) {
            this.largeTextScale = 10f;
        }

        this.mode = mode;
        this.resources = resources;
        float factor = 0.75f;
        // Numbers sit at size times this factor from the centre: 0.75, or 0.6 in mode 2.
        if(mode == 2) {
            factor = 0.6f;
        }

        this.radiusFactor = factor;
        // The left nudge for the 6 and 12 numbers is 0.75dp, held in pixels.
        this.hourOffset = resources.getDisplayMetrics().density * 0.75f;
        this.paint = new Paint();
        this.paint.setTextSize(this.resources.getDisplayMetrics().density * 16f);
        this.paint.setTypeface(TypefaceUtils.getDigitTypeface(this.resources, 0));
        this.measureNumbers();
    }

    private void measureNumbers() {
        int label;
        int index;
        for(index = 0; true; ++index) {
            if(index < 12) {
                if(this.mode == 2) {
                    label = DialNumberRenderer.HOUR_LABELS[index];
                }
                else {
                    label = DialNumberRenderer.MINUTE_LABELS[index];
                }

                // Modes 0 and 3 ignore both tables and label the slots 1 to 12.
                if(this.mode == 0 || (this.mode == 3)) {
                    label = index + 1;
                }

                this.numberTexts[index] = label < 0 ? "" : NumberFormat.getInstance().format(( ((long)label) ));
                String text = this.numberTexts[index];
                Rect bounds = new Rect();
                this.paint.getTextBounds(text.toCharArray(), 0, text.length(), bounds);
                this.numberBounds[index] = bounds;
                continue;
            }

            break;
        }

        // The 16dp base size is saved and put back afterwards, so measuring the small-dial bounds
        // leaves the paint as it was.
        float textSize = this.paint.getTextSize();
        float scaledTextSize = this.largeTextScale * this.resources.getDisplayMetrics().density;
        this.paint.setTextSize(scaledTextSize);
        index = 0;
        while(index < 12) {
            String text = this.numberTexts[index];
            Rect bounds = new Rect();
            this.paint.getTextBounds(text.toCharArray(), 0, text.length(), bounds);
            this.largeNumberBounds[index] = bounds;
            ++index;
        }

        this.paint.setTextSize(textSize);
    }

    public void setSize(int size, float scale) {
        // Nothing is recomputed when the size is unchanged, even if scale differs.
        if(this.size != size) {
            this.size = size;
            float density = this.resources.getDisplayMetrics().density;
            // At density 2, size 100 is under 128px, so the text is 12 × scale × 2, which is 24px
            // at scale 1; size 200 gives 16 × 1 × 2 = 32px.
            scale = ((float)this.size) < 64f * density ? this.largeTextScale * scale * density : scale * 16f * density;
            this.paint.setTextSize(scale);
            int index = 0;
            while(index < 12) {
                // place each number on a circle, one twelfth of a turn apart
                double radius = (double)(((float)this.size) * this.radiusFactor);
                // Index 0 sits at pi/6, the 1 o'clock spot, and index 11 at 2pi, 12 o'clock. For
                // index 2 the angle is pi/2, so x equals the radius and y is 0, the 3 o'clock
                // spot; y grows upward.
                double angle = (index + 1) * 3.141592653589793 / 6;
                DialPosition position = new DialPosition();
                position.x = (float)(Math.sin(angle) * radius);
                position.y = (float)(Math.cos(angle) * radius);
                this.positions[index] = position;
                ++index;
            }
        }
    }

    public void updateLocale() {
        String currentLanguage = this.resources.getConfiguration().locale.getLanguage();
        // A null or different language triggers a new measurement; the same language does nothing.
        if(this.language == null || !this.language.equals(currentLanguage)) {
            this.language = currentLanguage;
            this.measureNumbers();
        }
    }

    public void drawNumbers(Canvas canvas, int color, float centerX, float centerY) {
        if(canvas == null) {
            Logger.error("WorldClockNumberUtils", "canvas == null");
            return;
        }

        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
        // From 64dp up the base-size bounds are used, otherwise the small-dial bounds, matching the
        // text size chosen in setSize.
        Rect[] bounds = ((float)this.size) < 64f * this.resources.getDisplayMetrics().density ? this.largeNumberBounds : this.numberBounds;
        int index = 0;
        while(index < 12) {
            // Empty labels (mode 2's -1 slots) and slots that setSize has not yet placed are
            // skipped.
            if(!TextUtils.isEmpty(this.numberTexts[index]) && this.positions[index] != null) {
                boolean shifted = index == 5 || index == 11 ? true : false;
                // x centres the label on its point. y flips the dial offset, because canvas y
                // grows downward, then adds half the text height so the text sits vertically
                // centred.
                float x = this.positions[index].x + centerX - bounds[index].width() / 2.0f;
                float top = centerY - this.positions[index].y;
                float y = bounds[index].height() / 2.0f + top;
                // on large dials the numbers at the 6 and 12 positions are nudged left
                if(shifted && bounds == this.numberBounds) {
                    x -= this.hourOffset;
                }

                // When AppUtils reports it, every label also gets an extra shift from dimension
                // resources.
                if(AppUtils.needsDialNumberOffset()) {
                    x -= this.resources.getDimension(R.dimen.dial_number_x_offset);
                    y += this.resources.getDimension(R.dimen.dial_number_y_offset);
                }

                canvas.drawText(this.numberTexts[index], x, y, this.paint);
            }

            ++index;
        }
    }
}
