/*
 * Starts loading when the presenter's action button is tapped: it hides and disables the button
 * and shows the progress bar. It then either downloads directly or posts the request to the
 * presenter's handler, depending on whether binding is available.
 */
package app.ability.shell;

import android.os.Message;
import android.view.View;

import java.util.Objects;

public class ShowProgressClickListener implements View.OnClickListener {
    public final InstallPresenter presenter;

    @Override
    public void onClick(View view) {
        this.presenter.loading = true;
        // Alpha 0.38 dims the button, and visibility 4 (INVISIBLE) keeps its space while the
        // progress bar becomes visible.
        this.presenter.actionButton.setAlpha(0.38f);
        this.presenter.actionButton.setEnabled(false);
        this.presenter.actionButton.setVisibility(4);
        this.presenter.progressBar.setVisibility(0);
        InstallPresenter installPresenter = this.presenter;
        Objects.requireNonNull(installPresenter);
        // When binding is unavailable, the download starts at once and no message is posted.
        if (!BindingState.isAvailable()) {
            installPresenter.startDownload();
            return;
        }
        // Hand the request over to the presenter's handler
        Message obtain = Message.obtain();
        // Message code 1 carries the presenter's request as its object.
        obtain.what = 1;
        obtain.obj = installPresenter.request;
        installPresenter.handler.sendMessage(obtain);
    }

    public ShowProgressClickListener(InstallPresenter param) {
        this.presenter = param;
    }
}
