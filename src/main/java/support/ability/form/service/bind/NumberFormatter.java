/*
 * Binds the form service with BIND_AUTO_CREATE, which creates the service while a binding exists.
 * Unbinding goes through ServiceBinder.release, which logs a connection that is not bound instead
 * of throwing.
 */
package support.ability.form.service.bind;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import vendor.service.client.core.binding.ServiceBinder;

/**
 * Outlined binding to the form service.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /**
     * Returns bindService's result, which is false when the system cannot find or bind the
     * service.
     */
    public static boolean bindFormService(Context context, Intent intent, ServiceConnection connection) {
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindFormService(Context context, ServiceConnection connection) {
        ServiceBinder.release(context, connection);
    }
}
