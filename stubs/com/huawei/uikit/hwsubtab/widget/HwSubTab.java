/* Stand-in for the Huawei UI-kit class HwSubTab: one tab of a sub-tab bar, with its text, listener and tag. */
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTab {
    final CharSequence text;
    final HwSubTabListener listener;
    private final Object tag;

    HwSubTab(CharSequence text, HwSubTabListener listener, Object tag) {
        this.text = text;
        this.listener = listener;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
