/*
 * Reads the device's preferred locale from the context's resource configuration, using the API
 * that fits the running Android version.
 */
package com.zalvitec.kmk.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class SystemUtils {

    /**
     * The first locale of the device configuration.
     */
    @SuppressWarnings("deprecation")
    public static Locale getCurrentLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // From Android 7.0 the configuration holds a locale list with the preferred locale at
        // index 0; older versions only have the single locale field, which was later deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
