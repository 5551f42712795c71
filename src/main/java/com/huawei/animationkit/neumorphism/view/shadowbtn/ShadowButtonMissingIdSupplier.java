/*
 * Supplies the exception that Optional.orElseThrow raises when a shared id yields no drawable.
 * Each call builds a new RuntimeException, and one INSTANCE serves all callers.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import java.util.function.Supplier;

public final class ShadowButtonMissingIdSupplier implements Supplier<RuntimeException> {
    public static final ShadowButtonMissingIdSupplier INSTANCE = new ShadowButtonMissingIdSupplier();

    @Override
    public final RuntimeException get() {
        return new RuntimeException("The shared ID does not exist.");
    }

    private ShadowButtonMissingIdSupplier() {
    }
}
