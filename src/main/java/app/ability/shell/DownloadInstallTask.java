/*
 * Installs one AbilityInfo2 off the main thread through FreeInstallManager.INSTANCE, passing along
 * the listener supplied by the caller. The result is only used for logging on the main thread
 * afterwards.
 */
package app.ability.shell;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步下载安装类.
 */
public class DownloadInstallTask extends AsyncTask<Void, Void, Boolean> {
    public InstallStateListener listener;
    public AbilityInfo2 info;

    /**
     * 构造方法.
     *
     * @param listener listener
     * @param info     info
     */
    public DownloadInstallTask(InstallStateListener listener, AbilityInfo2 info) {
        this.listener = listener;
        this.info = info;
    }

    /**
     * doInBackground.
     *
     * @param voids voids
     * @return boolean
     */
    @Override
    public Boolean doInBackground(Void... voids) {
        FreeInstallManager freeInstallManager = FreeInstallManager.INSTANCE;
        List<AbilityInfo2> list = new ArrayList<>();
        list.add(info);
        // When BindingState reports bound, the single info is wrapped in a one-element list for
        // installApps. Otherwise it goes to installApp. Both calls pass false as the second
        // argument.
        if (BindingState.isBound()) {
            return freeInstallManager.installApps(list, false, listener);
        }
        return freeInstallManager.installApp(info, false, listener);
    }

    /**
     * onPostExecute.
     *
     * @param result result
     */
    @Override
    public void onPostExecute(Boolean result) {
        // A false result is only logged; the listener receives nothing from this method.
        if (!result) {
            Log.e("FreeInstallDialog", "downloadAndInstall call return false");
        }
    }
}
