package com.android.util;

/**
 * 对话框按钮回调
 *
 */
public interface ConfirmListener {

    /**
     * 点击确定操作
     */
    void confirm();

    /**
     * 点击取消操作
     */
    void cancel();
}
