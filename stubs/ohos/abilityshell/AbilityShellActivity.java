/* Stand-in for the HarmonyOS class ohos.abilityshell.AbilityShellActivity: the Android activity that hosts a
   page ability. No ability runtime runs here, so the shell closes at once. */
package ohos.abilityshell;

import android.app.Activity;
import android.os.Bundle;

public class AbilityShellActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
