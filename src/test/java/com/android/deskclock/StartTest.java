/*
 * Starts the app the way a launcher does and saves the result as an image. It resolves the one
 * LAUNCHER activity of this package and starts it with launcher flags, adding the tab extra when
 * the start.tab property is set. When the alarm tab is shown, it waits for the background alarm
 * query to fill the list. It then draws the decor view, at the configured 360x780 dp xhdpi size
 * with native graphics, into a bitmap and writes it as a PNG. The two alarms are stored before the
 * launch so the list has rows to show.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.Alarms;
import com.huawei.deskclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a launcher would and writes the window to target/start.png. The tab shown is
 * the launch extra deskclock.select.tab, given as -Dstart.tab=N (0 alarms, 1 world clock,
 * 2 stopwatch, 3 timer); without it the app opens its saved tab, 0 on a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartTest {
    @Test
    public void launcherStartShowsTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // Robolectric has created the application class the manifest names.
        assertEquals(packageManager.getApplicationInfo(app.getPackageName(), 0).className,
                app.getClass().getName());
        Alarm wakeUp = new Alarm();
        wakeUp.setHour(7);
        wakeUp.setMinutes(30);
        wakeUp.setEnabled(true);
        // The alarm is stored before the launch, so the list query finds it.
        Alarms.addAlarm(app, wakeUp);
        Alarm weekend = new Alarm();
        weekend.setHour(9);
        weekend.setMinutes(0);
        weekend.setLabel("Weekend");
        weekend.setEnabled(false);
        Alarms.addAlarm(app, weekend);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = packageManager.queryIntentActivities(launch, 0);
        // The package declares exactly one launcher activity.
        assertEquals(1, found.size());
        ActivityInfo launcherActivity = found.get(0).activityInfo;
        launch.setClassName(launcherActivity.packageName, launcherActivity.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String tab = System.getProperty("start.tab");
        if (tab != null) {
            launch.putExtra("deskclock.select.tab", Integer.parseInt(tab));
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcherActivity.name).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_bottom_bar)).getChildAt(0);
        assertEquals(4, bar.getChildCount());
        // Without the property the test expects tab 0, which assumes the fresh preferences of a
        // new run.
        int shown = tab == null ? 0 : Integer.parseInt(tab);
        assertTrue(bar.getChildAt(shown).isSelected());
        if (shown == 0) {
            ListView list = waitForAlarms(activity);
            // Header and footer views are subtracted so that only alarm rows are counted.
            assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        }

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view received in setup's layout pass.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File png = new File("target", "start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen written to " + png);
    }

    /** The alarm list once its query (on a background thread) has come back. */
    private static ListView waitForAlarms(Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.alarms_list);
        // Tries up to 50 times, 20 ms apart (about one second), idling each time so the result
        // posted back to the main thread is delivered. The list is returned even with fewer than
        // two rows, and the caller's assertion then fails.
        for (int i = 0; i < 50 && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2;
                i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }
}
