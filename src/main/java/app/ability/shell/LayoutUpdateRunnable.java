/*
 * Switches the free install dialog from its loading state to its content state and sets the title
 * from the given string resource.
 */
package app.ability.shell;

import android.widget.RelativeLayout;

public class LayoutUpdateRunnable implements Runnable {
    public final FreeInstallDialog dialog;
    public final int resId;

    public LayoutUpdateRunnable(FreeInstallDialog param, int i) {
        this.dialog = param;
        this.resId = i;
    }

    @Override
    public void run() {
        // Pins the container to the height it has now, with width -1 meaning MATCH_PARENT.
        int height = this.dialog.container.getMeasuredHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
        // Visibility 4 is INVISIBLE, so the loading view keeps its space; 0 makes the content
        // visible.
        this.dialog.loadingView.setVisibility(4);
        this.dialog.container.setLayoutParams(params);
        this.dialog.contentView.setVisibility(0);
        this.dialog.titleView.setText(this.dialog.context.getResources().getString(this.resId));
    }
}
