/* Stand-in for the Huawei UI-kit widget HwScrollbarView: a scrollbar beside a list, whose thumb shows the visible part of the list. */
package com.huawei.uikit.phone.hwscrollbarview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class HwScrollbarView extends View {
    private static final int THUMB_COLOR = 0x66000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbsListView listView;

    public HwScrollbarView(Context context) {
        this(context, null);
    }

    public HwScrollbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(THUMB_COLOR);
    }

    /** Follows the list: the thumb is redrawn whenever the list scrolls. */
    public void bindListView(AbsListView list) {
        listView = list;
        list.getViewTreeObserver().addOnScrollChangedListener(this::invalidate);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listView == null) {
            return;
        }
        int count = listView.getCount();
        int visible = listView.getChildCount();
        if (count == 0 || visible >= count) {
            return;
        }
        float height = getHeight();
        float top = height * listView.getFirstVisiblePosition() / count;
        float bottom = top + height * visible / count;
        float radius = getWidth() / 2f;
        canvas.drawRoundRect(0, top, getWidth(), bottom, radius, radius, paint);
    }
}
