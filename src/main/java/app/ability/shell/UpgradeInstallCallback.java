/*
 * Completion callback for the upgrade-install transaction. It logs a nonzero result and then asks
 * the manager to connect the inner ability with the saved context, intent and connection.
 * FreeInstallTask also calls it with code 5 when the request could not be sent.
 */
package app.ability.shell;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

public class UpgradeInstallCallback extends FreeInstallCallback {
    public final FreeInstallManager manager;
    public final Context context;
    public final Intent intent;
    public final ServiceConnection connection;

    public UpgradeInstallCallback(FreeInstallManager freeInstallManager, Context context, Intent intent, ServiceConnection connection) {
        this.manager = freeInstallManager;
        this.context = context;
        this.intent = intent;
        this.connection = connection;
    }

    @Override
    public void onFinished(int resultCode, String resultMsg) {
        if (resultCode != 0) {
            Log.e("AbilityProxy", "upgradeInstall onFinished  resultCode = " + resultCode + "resultMsg = " + resultMsg);
        }
        // The connection is attempted even after a failed result, so a failed install still ends
        // in a connect attempt.
        if (!manager.connectInnerAbility(context, intent, connection)) {
            Log.e("AbilityProxy", "upgradeInstall onFinished connectInnerAbility failed!");
        }
    }
}
