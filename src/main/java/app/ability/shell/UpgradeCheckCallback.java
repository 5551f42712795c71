/*
 * Result callback for an upgrade check that only logs non-zero result codes with their message;
 * success does nothing.
 */
package app.ability.shell;

import android.util.Log;

public class UpgradeCheckCallback extends FreeInstallCallback {
    @Override
    public void onFinished(int i, String str) {
        if (i != 0) {
            Log.e("AbilityProxy", "upgradeCheck onFinished  resultCode = " + i + ",resultMsg = " + str);
        }
    }
}
