/*
 * Clears the shared BindingState service under BindingState.lock when the remote binder dies, so
 * code that reads it under the same lock sees null.
 */
package app.ability.shell;

import android.os.IBinder;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    @Override
    public void binderDied() {
        synchronized (BindingState.lock) {
            BindingState.service = null;
        }
    }
}
