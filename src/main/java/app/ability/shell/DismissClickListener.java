/*
 * Handles the dismiss button: it first tells the presenter to cancel, then closes the presenter's
 * alert dialog.
 */
package app.ability.shell;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final InstallPresenter presenter;

    @Override
    public void onClick(View view) {
        this.presenter.cancel();
        this.presenter.alertDialog.dismiss();
    }

    public DismissClickListener(InstallPresenter param) {
        this.presenter = param;
    }
}
