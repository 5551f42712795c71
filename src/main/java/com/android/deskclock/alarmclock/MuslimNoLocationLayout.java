/*
 * Lays out a two-text row: the detail text gets the room it needs and the content text gets the
 * rest. Once the detail text is too long, the content text is capped at a third of the width. The
 * children are found after inflation and resized on each measure pass.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.deskclock.R;

/**
 * Row of two texts shown when no location is available; splits the width between them.
 */
public class MuslimNoLocationLayout extends LinearLayout {
    private TextView detailView;
    private TextView contentView;

    public MuslimNoLocationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float measureTextWidth(TextView textView) {
        if (textView == null) {
            return 0.0f;
        }
        return textView.getPaint().measureText(textView.getText().toString());
    }

    public void adjustTextWidths() {
        int totalWidth = getMeasuredWidth();
        // Before the first measure, or before inflation finishes, there is nothing to size.
        if (totalWidth <= 0) {
            return;
        } else if (this.detailView == null || this.contentView == null) {
            return;
        }
        float widthTextL = measureTextWidth(this.detailView);
        float widthTextR = measureTextWidth(this.contentView);
        int margin = getResources().getDimensionPixelSize(R.dimen.muslim_nolocation_margin);
        float maxContentWidth = totalWidth - margin;
        float maxTextWidthR = 0.33333334f * (float) totalWidth;
        float maxTextWidthL = maxContentWidth - maxTextWidthR;
        // Example: a width of 900 and a margin of 30 give 870 of content width and a cap of 300. A
        // 400-wide detail text keeps 400 and the content gets 470, while a 700-wide one is cut to
        // 570 and the content gets 300.
        if (widthTextL <= maxTextWidthL) {
            widthTextR = maxContentWidth - widthTextL;
        } else {
            widthTextL = (float) totalWidth - maxTextWidthR - margin;
            widthTextR = maxTextWidthR;
        }
        this.detailView.setWidth((int) widthTextL);
        this.contentView.setWidth((int) widthTextR);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.detailView = findViewById(R.id.no_location_detail);
        this.contentView = findViewById(R.id.no_location_content);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustTextWidths();
    }
}
