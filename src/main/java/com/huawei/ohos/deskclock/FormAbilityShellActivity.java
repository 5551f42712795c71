package com.huawei.ohos.deskclock;

import android.os.Bundle;

import ohos.abilityshell.AbilityShellActivity;

/**
 *
 * This class mainly implement the functions of AbilityShellActivity.
 *
 */
public class FormAbilityShellActivity extends AbilityShellActivity {
    /**
     * Only forwards the saved state to the superclass, adding no behaviour.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }
}
