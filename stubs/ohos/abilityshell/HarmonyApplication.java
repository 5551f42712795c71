/* Stand-in for the HarmonyOS class ohos.abilityshell.HarmonyApplication: the application base class, an android.app.Application. */
package ohos.abilityshell;

import android.app.Application;

public class HarmonyApplication extends Application {
}
