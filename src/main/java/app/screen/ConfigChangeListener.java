/*
 * Keeps DimensionUtils.scaledDensity in step with the application's display metrics when the
 * configuration changes, for example after a font scale change. Low-memory callbacks do nothing.
 */
package app.screen;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ConfigChangeListener implements ComponentCallbacks {
    public final Application application;


    @Override
    public void onLowMemory() {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // A null configuration or a font scale of zero or less leaves the cached value untouched.
        if (configuration != null && configuration.fontScale > 0.0F) {
            // Reads from the application's resources rather than from the configuration passed in.
            DisplayMetrics metrics = this.application.getResources().getDisplayMetrics();
            float scaledDensity = metrics.scaledDensity;
            DimensionUtils.scaledDensity = scaledDensity;
        }

    }

    public ConfigChangeListener(Application application) {
        this.application = application;
    }


}
