/*
 * Reacts to a free-install result for an InstallPresenter. Code 0 calls onInstalled, codes 11 and
 * 12 show the download-failed message, and any other code shows the generic error message.
 */
package app.ability.shell;

import android.util.Log;

import com.huawei.deskclock.R;

public class FreeInstallListener extends FreeInstallCallback {
    public final InstallPresenter dialog;


    public FreeInstallListener(InstallPresenter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInstallResult(int resultCode, String resultMsg) {
        if (resultCode != 0) {
            Log.e("UpdateDialog", "free install update failed! resultCode = " + resultCode + "resultMsg = " + resultMsg);
            // hasError is set only in the generic-error branch, not for codes 11 or 12.
            if (resultCode == 11
                    || resultCode == 12) {
                InstallPresenter.showError(this.dialog, R.string.download_failed_error_info);
            } else {
                InstallPresenter.showError(this.dialog, R.string.other_error_info);
                this.dialog.hasError = true;
            }
            return;
        }
        this.dialog.onInstalled();
    }
}
