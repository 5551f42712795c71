/*
 * Supplies the RuntimeException that Optional.orElseThrow raises when a shared image-view id
 * yields no drawable. A new exception is built on each call, and one INSTANCE is shared.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import java.util.function.Supplier;

public final class ShadowImageViewMissingIdSupplier implements Supplier<RuntimeException> {
    public static final ShadowImageViewMissingIdSupplier INSTANCE = new ShadowImageViewMissingIdSupplier();

    @Override
    public final RuntimeException get() {
        return new RuntimeException("The shared ID does not exist.");
    }

    private ShadowImageViewMissingIdSupplier() {
    }
}
