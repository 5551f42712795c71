/* Stand-in for the Huawei UI-kit class com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView:
   a bottom bar of items (icon over title) in a row; a tap checks the item and tells the listener. */
package com.huawei.uikit.hwbottomnavigationview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HwBottomNavigationView extends LinearLayout {
    /** The MenuItem passed is always null: the items are plain views here. */
    public interface BottomNavListener {
        void onBottomNavItemSelected(MenuItem item, int position);

        void onBottomNavItemReselected(MenuItem item, int position);

        void onBottomNavItemUnselected(MenuItem item, int position);
    }

    private BottomNavListener listener;
    private int checkedPosition = -1;

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds an item at the end. The flag (a message dot) is not drawn here. */
    public void addMenu(CharSequence title, Drawable icon, boolean hasMessage) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        final int position = getChildCount();
        item.setOnClickListener(view -> onItemClick(position));
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setItemChecked(checkedPosition);
    }

    public void setBottomNavListener(BottomNavListener navListener) {
        listener = navListener;
    }

    /** Checks the item at position (the others dim) without telling the listener. */
    public void setItemChecked(int position) {
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    private void onItemClick(int position) {
        int previous = checkedPosition;
        if (position != previous) {
            setItemChecked(position);
        }
        if (listener == null) {
            return;
        }
        if (position == previous) {
            listener.onBottomNavItemReselected(null, position);
            return;
        }
        if (previous >= 0) {
            listener.onBottomNavItemUnselected(null, previous);
        }
        listener.onBottomNavItemSelected(null, position);
    }
}
