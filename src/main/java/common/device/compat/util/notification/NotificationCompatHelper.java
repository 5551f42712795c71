package common.device.compat.util.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.DeskClockApplication;
import com.huawei.deskclock.ui.bali.timer.BaliTimerScreenActivity;

/**
 * Notification helpers of the timer alert.
 */
public final class NotificationCompatHelper {
    private NotificationCompatHelper() {
    }

    /** The platform's own notification extras; stock Android has none to add. */
    public static void applyExtras(Notification notification) {
    }

    /** Shows the ringing timer on the cover screen of a folded device. */
    public static void startBaliTimerActivity() {
        Context context = DeskClockApplication.getInstance();
        Intent intent = new Intent(context, BaliTimerScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
