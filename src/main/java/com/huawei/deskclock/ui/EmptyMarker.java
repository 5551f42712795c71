/*
 * Declares no methods or constants; implementers gain no behavior from it.
 */
package com.huawei.deskclock.ui;

public interface EmptyMarker {
}
