/*
 * Matches one state int only when it equals android.R.attr.state_pressed. It holds no state, so a
 * single shared INSTANCE is enough for every caller.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import java.util.function.IntPredicate;

public final class PressedStatePredicate implements IntPredicate {
    public static final PressedStatePredicate INSTANCE = new PressedStatePredicate();

    @Override
    public final boolean test(int state) {
        return state == android.R.attr.state_pressed;
    }

    private PressedStatePredicate() {
    }
}
