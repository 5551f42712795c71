package vendor.service.client.core.binding;

import android.content.Context;
import android.content.ServiceConnection;

import com.android.util.Logger;

/**
 * Outlined service unbinding.
 */
public final class ServiceBinder {
    private static final String TAG = "ServiceBinder";

    private ServiceBinder() {
    }

    /** Unbinds the connection; a connection that is not bound is only logged. */
    public static void release(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "unbindService: service not registered");
        }
    }
}
