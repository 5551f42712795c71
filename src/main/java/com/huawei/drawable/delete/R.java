package com.huawei.drawable.delete;

/**
 * DeleteDrawable资源类
 *
 */
public final class R {
    private R() {

    }
}
