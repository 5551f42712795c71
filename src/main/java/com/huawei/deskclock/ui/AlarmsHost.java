/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.huawei.deskclock.ui;

public interface AlarmsHost {
}
