/*
 * When the remote binder dies, logs the event and shows the download-failed message through the
 * presenter. Unlike the generic install error, this leaves hasError unchanged.
 */
package app.ability.shell;

import android.os.IBinder;
import android.util.Log;

import com.huawei.deskclock.R;

public class UpdateDialogDeathRecipient implements IBinder.DeathRecipient {
    public final InstallPresenter dialog;

    public UpdateDialogDeathRecipient(InstallPresenter dialog) {
        this.dialog = dialog;
    }

    @Override
    public void binderDied() {
        Log.e("UpdateDialog", "UpdateDialog: bms died");
        InstallPresenter.showError(this.dialog, R.string.download_failed_error_info);
    }
}
