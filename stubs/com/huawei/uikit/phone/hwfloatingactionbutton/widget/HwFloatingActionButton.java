/* Stand-in for the Huawei UI-kit widget HwFloatingActionButton: a round raised image button. */
package com.huawei.uikit.phone.hwfloatingactionbutton.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A fixed-colour oval background and a 6 dp elevation replace any styled ones; setShadowColors
 * does nothing with fewer than two colours and uses only the first two.
 */
public class HwFloatingActionButton extends ImageButton {
    private static final int ACCENT = 0xFF256FFF;
    private static final float ELEVATION_DP = 6f;

    public HwFloatingActionButton(Context context) {
        this(context, null);
    }

    public HwFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ACCENT);
        setBackground(circle);
        setElevation(ELEVATION_DP * context.getResources().getDisplayMetrics().density);
    }

    /** The shadow's start and end colours. */
    public void setShadowColors(int[] colors) {
        if (colors != null && colors.length > 1) {
            setOutlineAmbientShadowColor(colors[0]);
            setOutlineSpotShadowColor(colors[1]);
        }
    }
}
