package com.huawei.ohos.deskclock;

import ohos.ace.ability.AceApplication;

/**
 * A class which extends {@link ohos.ace.ability.AceApplication}.
 *
 */
public class ShellFaClockApplication extends AceApplication {
    /**
     * Only calls the superclass, so application startup is entirely inherited.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
