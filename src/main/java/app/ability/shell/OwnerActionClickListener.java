/*
 * Routes a tap on the dialog's action button to the dialog's static startAction, passing the
 * dialog this listener was built with.
 */
package app.ability.shell;

import android.view.View;

public class OwnerActionClickListener implements View.OnClickListener {
    public final FreeInstallDialog dialog;

    @Override
    public void onClick(View view) {
        FreeInstallDialog.startAction(this.dialog);
    }

    public OwnerActionClickListener(FreeInstallDialog param) {
        this.dialog = param;
    }
}
