/*
 * Handles the result of an update install for an InstallPresenter. A failure is handled as in
 * FreeInstallListener and returns early, leaving the dialog open to show the message. On success,
 * if the presenter's weakly held context still resolves, it clears installing and starts a new
 * free install with the presenter's bundle, module and ability names. The alert dialog is then
 * dismissed whether or not that context survived.
 */
package app.ability.shell;

import android.content.Context;
import android.util.Log;

import com.huawei.deskclock.R;

public class FreeInstallUpdateListener extends FreeInstallCallback {
    public final InstallPresenter dialog;

    public FreeInstallUpdateListener(InstallPresenter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInstallResult(int resultCode, String resultMsg) {
        if (resultCode != 0) {
            Log.e("UpdateDialog", "free install update failed! resultCode = " + resultCode + "resultMsg = " + resultMsg);
            if (resultCode == 11
                    || resultCode == 12) {
                InstallPresenter.showError(this.dialog, R.string.download_failed_error_info);
            } else {
                InstallPresenter.showError(this.dialog, R.string.other_error_info);
                this.dialog.hasError = true;
            }
            return;
        }
        if (this.dialog.contextRef.get() != null) {
            this.dialog.installing = false;
            FreeInstallManager.INSTANCE.startFreeInstall(
                    (Context) this.dialog.contextRef.get(),
                    this.dialog.bundleName,
                    this.dialog.moduleName,
                    false,
                    this.dialog.abilityName
            );
        }
        this.dialog.alertDialog.dismiss();
    }
}
