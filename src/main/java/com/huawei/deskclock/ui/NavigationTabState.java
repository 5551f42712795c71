/*
 * Class with no fields or methods; instances hold no state.
 */
package com.huawei.deskclock.ui;

class NavigationTabState {
}
