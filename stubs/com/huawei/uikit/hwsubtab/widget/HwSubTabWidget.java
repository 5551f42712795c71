/* Stand-in for the Huawei UI-kit widget HwSubTabWidget: a row of text tabs, one of them selected; tapping a tab selects it. */
package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabWidget extends LinearLayout {
    private static final float TEXT_SIZE_SP = 16f;

    private final List<HwSubTab> tabs = new ArrayList<>();
    private HwSubTab selected;

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HwSubTab newSubTab(CharSequence text, HwSubTabListener listener, Object tag) {
        return new HwSubTab(text, listener, tag);
    }

    /** Adds the tab at the end; a tab added as selected is selected at once. */
    public void addSubTab(HwSubTab tab, boolean setSelected) {
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setTextSize(TEXT_SIZE_SP);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> selectSubTab(tab));
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        if (setSelected) {
            selectSubTab(tab);
        }
    }

    public void selectSubTab(HwSubTab tab) {
        if (tab == selected) {
            tab.listener.onSubTabReselected(tab, null);
            return;
        }
        HwSubTab previous = selected;
        selected = tab;
        for (int i = 0; i < tabs.size(); i++) {
            getChildAt(i).setSelected(tabs.get(i) == tab);
        }
        if (previous != null) {
            previous.listener.onSubTabUnselected(previous, null);
        }
        tab.listener.onSubTabSelected(tab, null);
    }
}
