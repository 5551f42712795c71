/* Stand-in for the Huawei UI-kit interface HwSubTabListener: told when a sub-tab is selected, left or tapped again. */
package com.huawei.uikit.hwsubtab.widget;

import androidx.fragment.app.FragmentTransaction;

public interface HwSubTabListener {
    void onSubTabSelected(HwSubTab subTab, FragmentTransaction transaction);

    void onSubTabUnselected(HwSubTab subTab, FragmentTransaction transaction);

    void onSubTabReselected(HwSubTab subTab, FragmentTransaction transaction);
}
