/*
 * Declares the application class as a HarmonyApplication subclass that adds no behaviour of its
 * own.
 */
package com.huawei.deskclock;

import ohos.abilityshell.HarmonyApplication;

public class FaApplication extends HarmonyApplication {
}
