/*
 * Routes a tap on the retry control to the same static startAction that the action button uses, so
 * retrying repeats that action.
 */
package app.ability.shell;

import android.view.View;

public class OwnerRetryClickListener implements View.OnClickListener {
    public final FreeInstallDialog dialog;

    public OwnerRetryClickListener(FreeInstallDialog param) {
        this.dialog = param;
    }

    @Override
    public void onClick(View view) {
        FreeInstallDialog.startAction(this.dialog);
    }
}
