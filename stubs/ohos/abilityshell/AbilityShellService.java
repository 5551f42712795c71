/* Stand-in for the HarmonyOS class ohos.abilityshell.AbilityShellService: the Android service that hosts a
   service ability. No ability runtime runs here; a bind gets a plain binder, so the binding side connects. */
package ohos.abilityshell;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AbilityShellService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
