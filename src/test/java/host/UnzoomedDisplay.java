package host;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.Bootstrap;
import org.robolectric.annotation.Config;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test set-up: the host leaves DisplayMetrics.DENSITY_DEVICE_STABLE at 160 whatever density a
 * test's qualifiers give. A device's stable density is that of its display unzoomed, so each test
 * runs as such a device: the density of its qualifiers is made the stable one.
 */
public class UnzoomedDisplay implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        DisplayMetrics metrics = new DisplayMetrics();
        Bootstrap.applyQualifiers(ConfigurationRegistry.get(Config.class).qualifiers(), RuntimeEnvironment.getApiLevel(),
                new Configuration(), metrics);
        ReflectionHelpers.setStaticField(DisplayMetrics.class, "DENSITY_DEVICE_STABLE", metrics.densityDpi);
    }
}
