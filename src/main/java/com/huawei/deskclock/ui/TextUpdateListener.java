package com.huawei.deskclock.ui;

/**
 * Receives a text value through update.
 */
public interface TextUpdateListener {
    void update(String text);
}
