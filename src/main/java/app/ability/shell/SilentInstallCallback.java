/*
 * Callback for a silent install of a service ability. On result code 0 it connects the stored
 * intent through the manager, using the stored context and service connection. Any other code, or
 * a failed connection, is only logged.
 */
package app.ability.shell;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

public class SilentInstallCallback extends FreeInstallCallback {
    public final ServiceConnection connection;
    public final Context context;
    public final FreeInstallManager installer;
    public final Intent intent;

    public SilentInstallCallback(FreeInstallManager freeInstallManager, Context context, Intent intent, ServiceConnection service) {
        this.installer = freeInstallManager;
        this.context = context;
        this.intent = intent;
        this.connection = service;
    }

    @Override
    public void onFinished(int i, String str) {
        // A non-zero code means no connection is attempted here at all.
        if (i != 0) {
            Log.e("AbilityProxy", "silentInstallServiceAbility onFinished  resultCode = " + i + "resultMsg = " + str);
        } else if (!this.installer.connectInnerAbility(this.context, this.intent, this.connection)) {
            Log.e("AbilityProxy", "silentInstallServiceAbility onFinished connectInnerAbility failed!");
        }
    }
}
