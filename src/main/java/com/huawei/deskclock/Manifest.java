package com.huawei.deskclock;

/**
 *
 * This class mainly declares the permission.
 *
 */
public final class Manifest {
    /**
     * public class permission
     */
    public final static class permission {
        /**
         * Compile-time constant, so callers copy this value; renaming it needs their
         * recompilation.
         */
        public static final String SYS_BROADCAST = "com.huawei.ohos.deskclock.fa_widget.permission.SYS_BROADCAST";
    }
}
