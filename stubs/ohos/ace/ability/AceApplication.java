/* Stand-in for the HarmonyOS class ohos.ace.ability.AceApplication: the application base class of JS abilities,
   an android.app.Application. */
package ohos.ace.ability;

import android.app.Application;

public class AceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
