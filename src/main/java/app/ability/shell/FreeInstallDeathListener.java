/*
 * Reacts to the death of a binder it has been registered on by logging and asking the held dialog
 * to show the download-failed message.
 */
package app.ability.shell;

import android.os.IBinder;
import android.util.Log;

import com.huawei.deskclock.R;

/**
 * 死亡监听.
 */
public class FreeInstallDeathListener implements IBinder.DeathRecipient {
    public final FreeInstallDialog dialog;

    /**
     * dialog.
     *
     * @param dialog dialog
     */
    public FreeInstallDeathListener(FreeInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void binderDied() {
        Log.e("FreeInstallDialog", "FreeInstallDialog: bms died");
        // Runs on the thread that delivers the death notice, not necessarily the dialog's UI
        // thread.
        dialog.showErrorInfo(R.string.download_failed_error_info);
    }
}
