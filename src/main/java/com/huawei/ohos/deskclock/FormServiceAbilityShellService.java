package com.huawei.ohos.deskclock;

import ohos.abilityshell.AbilityShellService;

/**
 *
 * This class mainly implement the functions of AbilityShellService.
 *
 */
public class FormServiceAbilityShellService extends AbilityShellService {

    /**
     * Only calls the superclass, so startup matches the inherited service exactly.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
