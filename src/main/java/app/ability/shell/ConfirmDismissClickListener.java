/*
 * Closes the install prompt when its confirm button is pressed and, only if the presenter is
 * marked installable, starts a free install through the shared manager instance.
 */
package app.ability.shell;

import android.view.View;

public class ConfirmDismissClickListener implements View.OnClickListener {
    public final InstallPresenter presenter;

    @Override
    public void onClick(View view) {
        this.presenter.alertDialog.dismiss();
        if (this.presenter.installable) {
            FreeInstallManager.instance.startInstall(this.presenter.bundleName, this.presenter.moduleName, this.presenter.abilityName, false, this.presenter.permissions);
        }
    }

    public ConfirmDismissClickListener(InstallPresenter param) {
        this.presenter = param;
    }
}
