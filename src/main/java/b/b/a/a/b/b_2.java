package b.b.a.a.b;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import support.ability.form.service.bind.NumberFormatter;

/**
 * Outlined binding to the form service, under the name its callers use.
 */
public final class b_2 {
    private b_2() {
    }

    public static void c(Context context, Intent intent, ServiceConnection connection) {
        NumberFormatter.bindFormService(context, intent, connection);
    }

    public static void d(Context context, ServiceConnection connection) {
        NumberFormatter.unbindFormService(context, connection);
    }
}
