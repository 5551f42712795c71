/*
 * Starts the download-and-install work when the dialog's load button is pressed, swapping the
 * button for a progress view.
 */
package app.ability.shell;

import android.os.AsyncTask;
import android.view.View;

public class LoadClickListener implements View.OnClickListener {
    public final FreeInstallDialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.downloading = true;
        this.dialog.progressView.setVisibility(0);
        // Visibility 8 is GONE, and the button is also disabled so a second tap cannot start
        // another task.
        this.dialog.loadButton.setVisibility(8);
        this.dialog.loadButton.setEnabled(false);
        // The thread pool executor lets this task run alongside other AsyncTasks; results come
        // back through LoadCallback.
        new DownloadInstallTask(new LoadCallback(this), this.dialog.downloadInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public LoadClickListener(FreeInstallDialog param) {
        this.dialog = param;
    }
}
