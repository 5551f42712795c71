/* Stand-in for the Huawei UI-kit widget HwAdvancedCardView: a card, a frame with rounded corners on a light surface that shows its pressed state. */
package com.huawei.uikit.phone.hwadvancedcardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwAdvancedCardView extends FrameLayout {
    private static final float CORNER_DP = 16f;
    private static final int SURFACE = 0xFFFFFFFF;
    private static final int PRESSED = 0xFFE6E6E6;

    public HwAdvancedCardView(Context context) {
        this(context, null);
    }

    public HwAdvancedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setCornerRadius(CORNER_DP * context.getResources().getDisplayMetrics().density);
            card.setColor(new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
                    new int[] {PRESSED, SURFACE}));
            setBackground(card);
        }
    }
}
