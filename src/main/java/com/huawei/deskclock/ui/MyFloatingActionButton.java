/*
 * A floating action button that shows an add icon chosen by a device check. It tracks a pressed
 * flag during touches: set on down, cleared on up or when a move leaves the button's screen bounds
 * widened by 2 px, with an invalidate each time it clears. Every event is still passed to the base
 * class, and a non-clickable button skips the tracking.
 */
package com.huawei.deskclock.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.uikit.phone.hwfloatingactionbutton.widget.HwFloatingActionButton;

public class MyFloatingActionButton extends HwFloatingActionButton {
    private boolean pressed = false;
    private Paint paint = null;
    private Rect bounds = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable button goes straight to the base handling and leaves the pressed flag as
        // it is.
        if(!this.isClickable()){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // event.getX(),event.getY() is relative value
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                if (pressed) {
                    if (null == bounds) {
                        bounds = new Rect();
                    }
                    // The drawing rect supplies the size in local coordinates, then the edges are
                    // moved to screen position ±2. For example, a 56×56 button at screen (100,
                    // 200) with no scroll gives (98, 198)–(158, 258).
                    this.getDrawingRect(bounds);
                    int[] location = new int[2];
                    this.getLocationOnScreen(location);

                    bounds.left = location[0] - 2;
                    bounds.top = location[1] - 2;
                    bounds.right = bounds.right + location[0] + 2;
                    bounds.bottom = bounds.bottom + location[1] + 2;
                    // Once a move leaves the bounds, the flag stays false until the next down,
                    // even if the finger comes back.
                    if (!bounds.contains(x, y)) {
                        pressed = false;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                break;
        }
        // The base class always handles the event, so normal click behaviour is kept.
        return super.onTouchEvent(event);
    }

    public MyFloatingActionButton(Context context) {
        super(context);
        initView(context);
    }

    public MyFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // A dithered, anti-aliased paint in the pressed grey colour.
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(context.getColor(R.color.pressed_grey));
        // One of two add-icon drawables is picked by a device check.
        setImageDrawable(UIUtils.isHonorDevice() ?
                        getResources().getDrawable(R.drawable.ic_add_honor_compose, null) :
                        getResources().getDrawable(R.drawable.ic_add_compose, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
