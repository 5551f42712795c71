/*
 * Turns messages on the given looper into FreeInstallManager install calls for the presenter. A
 * what of 1 installs all of presenter.pendingApps and reports through a FreeInstallUpdateListener.
 * A what of 2 installs the AbilityDetail carried in obj and reports through a FreeInstallListener.
 * Both pass true as the second argument.
 */
package app.ability.shell;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * InstallMessageHandler.
 */
public class InstallMessageHandler extends Handler {
    public final InstallPresenter presenter;

    /**
     * 构造
     *
     * @param presenter presenter
     * @param looper    looper
     */
    public InstallMessageHandler(InstallPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        FreeInstallManager freeInstallManager = FreeInstallManager.INSTANCE;
        if (msg.what == 1) {
            freeInstallManager.installApps(presenter.pendingApps, true,
                    new FreeInstallUpdateListener(presenter));
        } else if (msg.what == 2) {
            // A what of 2 whose obj is not an AbilityDetail gets only the base handling and starts
            // no install.
            if (!(msg.obj instanceof AbilityDetail)) {
                super.handleMessage(msg);
                return;
            }
            AbilityDetail detail = (AbilityDetail) msg.obj;
            freeInstallManager.installApp(detail, true, new FreeInstallListener(presenter));
        }
        // Other what values reach only this base call.
        super.handleMessage(msg);
    }
}
