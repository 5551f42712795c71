/*
 * Matches one state int only when it equals android.R.attr.state_hovered. It holds no state, so a
 * single shared INSTANCE serves every caller.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import java.util.function.IntPredicate;

public final class HoveredStatePredicate implements IntPredicate {
    public static final HoveredStatePredicate INSTANCE = new HoveredStatePredicate();

    @Override
    public final boolean test(int state) {
        return state == android.R.attr.state_hovered;
    }

    private HoveredStatePredicate() {
    }
}
